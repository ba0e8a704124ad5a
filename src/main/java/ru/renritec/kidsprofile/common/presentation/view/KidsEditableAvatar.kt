/*
 * Draws a square avatar container whose size depends on the screen class. Inside it are a white
 * circle at the centre, a remote image from avatarUrl stacked over it, and, when showEditIcon is
 * true, a round button in the bottom-end corner that calls onAvatarEditClicked. All four
 * dimensions come from a single isSmallScreen() check, so they always switch together.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.isSmallScreen

@Composable
fun KidsEditableAvatar(
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
    onAvatarEditClicked: () -> Unit,
    showEditIcon: Boolean = true,
) {
    val isSmallScreen = isSmallScreen()
    // Small screens get a 120dp container with 16dp padding, leaving a 104dp white circle;
    // otherwise 180dp minus 32dp leaves 148dp.
    val containerSize = if (isSmallScreen) 120.dp else 180.dp
    val containerPadding = if (isSmallScreen) 16.dp else 32.dp
    val iconOffset = if (isSmallScreen) 12.dp else 24.dp
    val iconSize = if (isSmallScreen) 32.dp else 42.dp

    Box(
        modifier = modifier.size(containerSize),
    ) {
        // The white circle is drawn first, so the image and the button render on top of it.
        Image(
            painter = ColorPainter(color = RenritecColor.White),
            contentDescription = null,
            modifier = Modifier
                .size(containerSize - containerPadding)
                .clip(shape = CircleShape)
                .align(Alignment.Center),
        )
        Box {
            // FillBounds stretches the image to the whole container without keeping its aspect
            // ratio, and this image is not clipped to a circle.
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            if (showEditIcon) {
                // Padding comes before size, so iconOffset moves the button in from the corner
                // instead of shrinking it; the shadow is drawn beneath the white circular
                // background.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = iconOffset, bottom = iconOffset)
                        .size(iconSize)
                        .shadow(
                            elevation = 10.dp,
                            shape = CircleShape,
                            ambientColor = RenritecColor.Cerulean,
                            spotColor = RenritecColor.Cerulean
                        )
                        .background(
                            color = RenritecColor.White,
                            shape = CircleShape
                        )
                        .padding(4.dp),
                    onClick = onAvatarEditClicked,
                ) {
                }
            }
        }
    }
}
