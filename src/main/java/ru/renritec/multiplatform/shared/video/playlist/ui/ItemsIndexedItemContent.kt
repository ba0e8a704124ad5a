/*
 * Renders one playlist entry in a lazy list as a vertical video card, chosen by its position. The
 * class holds the whole list plus the callbacks and settings shared by every row. Its invoke looks
 * up the entry by index and passes that entry's fields, together with the shared settings,
 * straight to VideoItemVertical. Each click callback is given both the entry and its index.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.uikit.main.view.video.VideoItemVertical
import ru.renritec.uikit.main.view.video.helper.VideoItemSelector

private class ItemsIndexedItemContent(
    private val items: List<PlaylistState.PlaylistVideo>,
    private val isNeedShowMoreButton: Boolean,
    private val onClick: (PlaylistState.PlaylistVideo, Int) -> Unit,
    private val onMoreButtonClick: (PlaylistState.PlaylistVideo, Int) -> Unit,
    private val moreButtonLoadingProvider: (PlaylistState.PlaylistVideo) -> Boolean,
    private val itemContentPaddingValues: PaddingValues,
    private val videoSelector: VideoItemSelector
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This throws if index is outside items, so the caller must pass an index that belongs to
        // this same list.
        val item = items[index]
        VideoItemVertical(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .animateItem()
            },
            imageModifier = Modifier.size(
                width = 140.dp,
                height = 80.dp
            ),
            videoId = item.videoId,
            previewImageUrl = item.previewImageUrl,
            ageRating = item.ageRating,
            isLivestream = item.isLivestream,
            videoDuration = item.videoDuration,
            videoTitle = item.videoTitle,
            isNeedShowEye = item.isNeedShowEye,
            videoAdditionalInfo = item.videoAdditionalInfo,
            authorName = item.authorName,
            isAuthorOfficial = item.isAuthorOfficial,
            isNeedShowMoreButton = isNeedShowMoreButton,
            onClick = { onClick(item, index) },
            onMoreButtonClick = { onMoreButtonClick(item, index) },
            moreButtonLoadingProvider = moreButtonLoadingProvider,
            itemContentPaddingValues = itemContentPaddingValues,
            videoItemSelector = videoSelector,
        )
    }
}
