/*
 * Lays out a video card as a column: a thumbnail on top, a 6dp gap, then a description block. It
 * holds no state of its own. Image parameters go to VideoItemImage, and the text, flags and the
 * author and menu callbacks go to VideoItemDescription. onClick is bound to the whole column.
 */
package ru.renritec.uikit.main.view.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.view.video.components.VideoItemDescription
import ru.renritec.uikit.main.view.video.components.VideoItemImage
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun VideoItemHorizontal(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    previewUrl: String?,
    showPreview: Boolean,
    duration: String?,
    videoTitle: String,
    isViewed: Boolean,
    videoAdditionalInfo: String,
    authorName: String,
    isVerified: Boolean,
    showMenu: Boolean = true,
    overlayText: String? = null,
    onClick: () -> Unit = {},
    onAuthorClick: () -> Unit = {},
    onMenuClick: () -> Unit = {},
    isHighlighted: Boolean = false,
) {
    // The whole card reacts to taps without a ripple, and the appium tag lets UI tests find its
    // surface.
    Column(
        modifier = modifier
            .clickableWithoutIndication(onClick)
            .appiumTag("video_item_horizontal_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // aspectRatio 1.77 makes the height width / 1.77, so 320dp wide gives about 181dp tall;
        // clip runs after it, so the 10dp rounding follows the sized box.
        VideoItemImage(
            modifier = Modifier
                .aspectRatio(1.77f)
                .clip(RoundedCornerShape(10.dp)),
            imageUrl = imageUrl,
            previewUrl = previewUrl,
            showPreview = showPreview,
            duration = duration
        )
        VerticalSpacer(6.dp)
        VideoItemDescription(
            videoTitle = videoTitle,
            isViewed = isViewed,
            videoAdditionalInfo = videoAdditionalInfo,
            authorName = authorName,
            isVerified = isVerified,
            showMenu = showMenu,
            overlayText = overlayText,
            onAuthorClick = onAuthorClick,
            onMenuClick = onMenuClick,
            isHighlighted = isHighlighted
        )
    }
}
