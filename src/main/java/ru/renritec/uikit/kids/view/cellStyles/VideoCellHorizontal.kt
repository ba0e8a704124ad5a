/*
 * Draws a horizontal video card in a ConstraintLayout: a fixed-size rounded thumbnail on the left,
 * with the title, an optional context-menu button and a content data block to its right. A thin
 * watch-progress bar can sit under the thumbnail. Boolean parameters decide which optional pieces
 * are composed at all, and the title's end anchor changes to match whether the menu button exists.
 */
package ru.renritec.uikit.kids.view.cellStyles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.SubcomposeAsyncImage
import ru.renritec.uikit.kids.R.drawable
import ru.renritec.uikit.kids.view.card.ContentType
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * In the shown code, isLoading only hides the progress bar; the thumbnail, title and data block
 * are composed either way. watchProgress goes straight to LinearProgressIndicator, which reads it
 * as a fraction from 0 to 1.
 */
@Composable
fun VideoCellHorizontal(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    imageUrl: String?,
    titleText: String,
    contentType: ContentType,
    ageRestriction: String? = null,
    contentDuration: String? = null,
    isWatchProgressVisible: Boolean = false,
    watchProgress: Float = 0f,
    isVideoSeen: Boolean = false,
    isContextMenuVisible: Boolean = false,
    onContextMenuClicked: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = modifier.wrapContentSize(),
    ) {
        // All five refs are created on every composition, even when the progress bar or menu
        // button is left out; an unused ref simply has nothing constrained to it.
        val (
            imageRef,
            progressRef,
            titleRef,
            contextMenuRef,
            contentDataStrip,
        ) = createRefs()

        // The width is fixed at 167dp and the 1.77 ratio gives a height of about 94dp (167 / 1.77
        // ≈ 94.4). Clip and background use the same 12dp shape, so the placeholder color fills the
        // rounded area behind the image.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .width(width = 167.dp)
                .aspectRatio(ratio = 1.77f)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(
                    color = MaterialTheme.extendedColors.imagePlaceholderColor,
                    shape = RoundedCornerShape(12.dp),
                )
                .constrainAs(imageRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
        )

        // Both conditions must hold: a loading card never shows progress, even when
        // isWatchProgressVisible is true.
        if (!isLoading && isWatchProgressVisible) {
            LinearProgressIndicator(
                progress = watchProgress,
                modifier = Modifier
                    .height(height = 5.dp)
                    .clip(shape = CircleShape)
                    .constrainAs(progressRef) {
                        start.linkTo(parent.start)
                        // The bar sits 4dp below the thumbnail. Its start is tied to the parent's
                        // start and its end to the image's end, so fillToConstraints makes it
                        // exactly as wide as the 167dp thumbnail.
                        top.linkTo(imageRef.bottom, 4.dp)
                        end.linkTo(imageRef.end)

                        width = Dimension.fillToConstraints
                    },
                color = RenritecColor.cerulean,
                backgroundColor = RenritecColor.grayBlue30,
            )
        }

        Text(
            text = titleText,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(imageRef.end, 16.dp)

                // The title must end at the button's start only when the button is composed;
                // otherwise it runs to the parent's end and uses the freed width.
                if (isContextMenuVisible) {
                    end.linkTo(contextMenuRef.start)
                } else {
                    end.linkTo(parent.end)
                }

                // The width fills the gap between the thumbnail's end plus 16dp and the chosen end
                // anchor, so long titles wrap within that gap and are cut with an ellipsis after
                // three lines.
                width = Dimension.fillToConstraints
            },
            color = RenritecColor.grayBlue100,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.body1,
        )

        // The button is pinned to the top-right corner, level with the top of the title.
        if (isContextMenuVisible) {
            IconButton(
                onClick = { onContextMenuClicked() },
                modifier = Modifier.constrainAs(contextMenuRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            ) {
                Icon(
                    painter = painterResource(id = drawable.ic_dots_default),
                    contentDescription = null,
                    tint = RenritecColor.grayBlue100,
                )
            }
        }

        // The block sits 4dp under the title, starting at the title's 16dp offset. It has no end
        // constraint, so it keeps its own measured width.
        ContentDataBlock(
            modifier = Modifier.constrainAs(contentDataStrip) {
                top.linkTo(titleRef.bottom, 4.dp)
                start.linkTo(imageRef.end, 16.dp)
            },
            contentType = contentType,
            ageRestriction = ageRestriction,
            contentDuration = contentDuration,
            isVideoSeen = isVideoSeen,
        )
    }
}
