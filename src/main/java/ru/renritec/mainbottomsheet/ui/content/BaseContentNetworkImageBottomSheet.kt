/*
 * Loads a remote image with Coil and shows a bottom-sheet body beneath it: header, title, an
 * optional text link, an action button and an optional label, all in one vertically scrolling
 * column. A Box stacks an optional icon button (top end) and an optional drag handle (top centre)
 * over that column. Because these two sit outside the scrolling column, they stay in place while
 * the content scrolls. A null optional model means its piece is not drawn at all.
 */
package ru.renritec.mainbottomsheet.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.ContentButton
import ru.renritec.mainbottomsheet.ui.content.base.ContentTextModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandelModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandle
import ru.renritec.mainbottomsheet.ui.content.base.HeaderContent
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.LabelModel
import ru.renritec.mainbottomsheet.ui.content.base.TextLink
import ru.renritec.mainbottomsheet.ui.content.base.TextLinkModel
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Every optional piece (drag handle, icon, text link, label) is drawn only when its argument is
 * non-null. imageUrl has no default, so callers must name it since it follows modifier.
 * onIconClick defaults to doing nothing.
 */
@Composable
fun BaseContentNetworkImageBottomSheet(
    headerModel: HeaderModel,
    contentTextModel: ContentTextModel,
    buttonModel: ButtonModel,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageUrl: String,
    dragHandleModel: DragHandelModel? = null,
    iconResId: Int? = null,
    textLinkModel: TextLinkModel? = null,
    backgroundColor: Color = MaterialTheme.extendedColors.neutral1to900,
    onIconClick: () -> Unit = {},
    labelModel: LabelModel? = null,
) {
    // The image is fetched asynchronously from imageUrl. With FillWidth scaling its height follows
    // the loaded picture's aspect ratio.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .build(),
        contentScale = ContentScale.FillWidth
    )

    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // Bottom padding equals the navigation bar inset, so the last item can scroll clear of the
        // system navigation bar instead of ending up under it.
        Column(
            modifier = Modifier
                .verticalScroll(ScrollState(0))
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is the column's first child, so it starts at the sheet's top edge and the
            // icon and drag handle are drawn over it.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header also receives backgroundColor, keeping it consistent with the sheet
                // surface set on the Box.
                HeaderContent(headerModel, backgroundColor)

                VerticalSpacer(16.dp)

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = contentTextModel.titleModel.text,
                    color = contentTextModel.titleModel.color,
                    textAlign = contentTextModel.titleModel.textAlign,
                    style = contentTextModel.titleModel.style,
                )

                // With a link, the title-to-button gap becomes 12dp + link + 12dp. Without one,
                // the gap is a single 16dp spacer.
                if (textLinkModel != null) {
                    VerticalSpacer(12.dp)
                    TextLink(textLinkModel = textLinkModel)
                }

                // The spacer after the title (or link) shrinks to 12dp when a link exists, so the
                // link's two spacers do not double the space.
                VerticalSpacer(if (textLinkModel != null) 12.dp else 16.dp)

                ContentButton(
                    onClick = onButtonClick,
                    buttonModel = buttonModel,
                )

                // A label whose text is null or empty is skipped entirely, spacer included, so no
                // stray 12dp gap is left under the button.
                if (labelModel != null && !labelModel.text.isNullOrEmpty()) {
                    VerticalSpacer(12.dp)

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = labelModel.text,
                        color = labelModel.color,
                        textAlign = TextAlign.Center,
                        style = labelModel.style,
                    )
                }
            }
        }

        // Declared after the column inside the Box, so it draws above the image. Its 24dp top/end
        // padding matches the content column's inset.
        if (iconResId != null) {
            IconButton(
                modifier = Modifier
                    .padding(top = 24.dp, end = 24.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd),
                onClick = onIconClick,
            ) {
                // The tint is fixed to neutral400 whatever backgroundColor is passed in.
                Icon(
                    imageVector = ImageVector.vectorResource(id = iconResId),
                    contentDescription = null,
                    tint = MaterialTheme.extendedColors.neutral400,
                )
            }
        }

        // Drawn last, so it sits above both the image and the icon. It is placed 8dp from the top,
        // centred horizontally.
        if (dragHandleModel != null) {
            DragHandle(
                dragHandelModel = dragHandleModel,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.TopCenter),
            )
        }
    }
}
