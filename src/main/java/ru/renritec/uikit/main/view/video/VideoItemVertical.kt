/*
 * Draws one video entry as a row: a thumbnail, a 6 dp gap, then the title, info, author and more
 * button. Two pieces of local state drive it. isSelected starts from the selector's current value
 * and is then updated by collecting the selector's videoItemSelection. isMoreButtonLoading is fed
 * by the flow that moreButtonLoadingProvider returns for this videoId. Both collections run in
 * LaunchedEffect blocks, so they restart when their keys change.
 */
package ru.renritec.uikit.main.view.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.view.video.components.VideoItemDescription
import ru.renritec.uikit.main.view.video.components.VideoItemImage
import ru.renritec.uikit.main.view.video.helper.VideoItemSelector
import ru.renritec.uikit.main.view.video.helper.rememberVideoItemSelector
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Основная верстка видео элемента
 */
@Composable
internal fun VideoItemVertical(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    videoId: String,
    imageUrl: String?,
    imageStub: String?,
    isImageRounded: Boolean,
    imageBadge: String?,
    videoTitle: String,
    isTitleBold: Boolean,
    videoAdditionalInfo: String,
    authorName: String,
    isAuthorClickable: Boolean,
    showDescription: Boolean = true,
    onClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    onAuthorClick: () -> Unit = {},
    moreButtonLoadingProvider: (String) -> StateFlow<Boolean> = {
        MutableStateFlow(false)
    },
    contentPadding: PaddingValues = PaddingValues.Absolute(),
    selector: VideoItemSelector = rememberVideoItemSelector()
) {

    // Seeded at once so the first frame already shows the right background; remember has no key,
    // so after a videoId change this value stays stale until the effect below compares again.
    var isSelected by remember {
        mutableStateOf(videoId == selector.videoItemSelection.value)
    }

    val backgroundColor = when {
        isSelected -> MaterialTheme.extendedColors.whiteToPrimary
        else -> Color.Transparent
    }
    // background comes before padding, so the fill also covers the contentPadding area, and the
    // click area spans the padded row.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(contentPadding)
            .clickableWithoutIndication(onClick)
            .appiumTag("video_item_vertical_surface"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        var isMoreButtonLoading by remember { mutableStateOf(false) }
        VideoItemImage(
            imageModifier = imageModifier,
            imageUrl = imageUrl,
            imageStub = imageStub,
            isImageRounded = isImageRounded,
            imageBadge = imageBadge,
        )
        HorizontalSpacer(6.dp)
        VideoItemDescription(
            videoTitle = videoTitle,
            isVideoTitleBold = isTitleBold,
            videoAdditionalInfo = videoAdditionalInfo,
            authorName = authorName,
            isAuthorClickable = isAuthorClickable,
            showDescription = showDescription,
            moreButtonClick = onMoreClick,
            authorClick = onAuthorClick,
            isMoreButtonLoading = isMoreButtonLoading,
        )
        // Keyed on videoId, so the provider is called once per id, not on every recomposition;
        // with the default provider the value stays false.
        LaunchedEffect(videoId) {
            moreButtonLoadingProvider(videoId).collectLatest {
                isMoreButtonLoading = it
            }
        }
    }
    // Changing either key cancels the old collection; for example, selection "a" with videoId "a"
    // highlights the row, while "b" clears it.
    LaunchedEffect(selector, videoId) {
        selector.videoItemSelection.collectLatest {
            isSelected = videoId == it
        }
    }
}
