/*
 * Draws one pager page for the profile at childProfiles[index]. The page shrinks as it moves away
 * from the current pager position. A white rounded ConstraintLayout stacks four items from top to
 * bottom: the avatar, the profile name and the accept button, with a check mark in the top-end
 * corner for the selected profile. The avatar and the name are each tied to the item below them.
 * Tapping the button passes that profile to onSelectProfileClick. The button's height and text
 * size depend on the screen width.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import kotlin.math.absoluteValue
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.changescreen.R.string
import ru.renritec.uikit.kids.R.drawable
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor

/**
 * index must be a valid position in childProfiles, because every child reads childProfiles[index]
 * directly. The check mark appears only when selectedChildProfileId equals that profile's childId.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun PagerScope.KidsProfileChangePage(
    index: Int,
    selectedChildProfileId: Long?,
    childProfiles: List<ChildProfile>,
    largeSpacing: Dp,
    onSelectProfileClick: (childProfile: ChildProfile) -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .graphicsLayer {
                // Scale the page down as it moves away from the current pager position
                val pageOffset = calculateCurrentOffsetForPage(index).absoluteValue
                // The absolute offset is clamped to 0..1, which gives a scale between 0.85 and 1.
                // At offset 0 the scale is 1, at 0.5 it is 0.85 + 0.15 × 0.5 = 0.925, and at 1 or
                // more it is 0.85.
                lerp(
                    start = 0.85f,
                    stop = 1f,
                    fraction = 1f - pageOffset.coerceIn(0f, 1f)
                ).let {
                    // The same factor goes to both axes, so the page keeps its proportions while
                    // it shrinks.
                    scaleX = it
                    scaleY = it
                }
            },
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    RenritecColor.white,
                    RoundedCornerShape(32.dp)
                )
        ) {
            // The check ref is always created, but the item it places exists only for the selected
            // profile.
            val (avatar, check, name, button) = createRefs()

            AsyncImage(
                model = childProfiles[index].avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(avatar) {
                        // Tying the avatar to the top of name with fillToConstraints height lets
                        // the image take whatever vertical space the name and button leave.
                        top.linkTo(parent.top)
                        bottom.linkTo(name.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    }
                    .padding(horizontal = largeSpacing),
                contentScale = ContentScale.Fit
            )
            // Only the selected profile gets the check mark, pinned to the top-end corner.
            if (childProfiles[index].childId == selectedChildProfileId) {
                Image(
                    modifier = Modifier.constrainAs(check) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    painter = painterResource(id = drawable.kids_ic_done),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
            }
            Text(
                modifier = Modifier
                    .constrainAs(name) {
                        // The name sits directly above the button and spans the full width, less
                        // the horizontal padding. Because it is kept to one line with an ellipsis,
                        // long names cannot push the avatar's space around.
                        bottom.linkTo(button.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(horizontal = largeSpacing),
                text = childProfiles[index].name,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4,
                color = RenritecColor.grayBlue100,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            KidsSubmitButton(
                text = stringResource(id = string.kids_profile_change_accept_button_text),
                onClick = remember(onSelectProfileClick, childProfiles, index) {{ onSelectProfileClick(childProfiles[index]) }},
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(button) {
                        // The button is anchored to the bottom of the card with largeSpacing
                        // margins on the bottom and both sides, and its width spans between those
                        // side margins.
                        bottom.linkTo(parent.bottom, largeSpacing)
                        start.linkTo(parent.start, largeSpacing)
                        end.linkTo(parent.end, largeSpacing)
                        width = Dimension.fillToConstraints
                    },
                minHeight = if (LocalConfiguration.current.screenWidthDp in 0..360) 48.dp else 60.dp,
                textStyle = MaterialTheme.typography.button.copy(
                    fontSize = if (LocalConfiguration.current.screenWidthDp in 0..360) 14.sp else 16.sp,
                    lineHeight = if (LocalConfiguration.current.screenWidthDp in 0..360) 18.sp else 20.sp
                ),
            )
        }
    }
}
