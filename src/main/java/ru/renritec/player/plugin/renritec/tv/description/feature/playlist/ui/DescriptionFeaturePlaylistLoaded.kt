/*
 * Shows a loaded playlist as a horizontal row of video cards in a TV description panel, under a
 * header whose text depends on whether the store's selected playlist is the liked-videos one. The
 * row starts near the currently playing video, forwards its focus state to the caller, and calls
 * onNext whenever the pagination helper built on the row's scroll state triggers. Clicking the
 * playing video hides the description container, while clicking any other card selects it through
 * PlaylistStore. When focus re-enters the row, it falls back to the playing video's card.
 * initialize and clear do nothing, and this class never sets isFeatureLoading to true.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tracing.Trace
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.core.utils.coroutines.observeAsTrigger
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.liked.VideoLikedRenritecPlaylistId
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.feature.playlist.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.extensions.onLeftRightKeyPress
import ru.renritec.uikit.tv.views.videoview.VideoView
import ru.renritec.uikit.tv.views.videoview.VideoViewData
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.rememberPaginationHelper

internal class DescriptionFeaturePlaylistLoaded(
    private val playlistStore: PlaylistStore,
    private val currentPlayerVideoId: String,
    private val playlist: ImmutableList<VideoViewData>,
    private val onNext: () -> Unit,
) : DescriptionPluginFeatureWidget {
    /**
     * The id includes the playing video's id, so each video gets its own widget id.
     */
    override val featureId: String = "FeatureNestedRecommendationWidget_$currentPlayerVideoId"

    override var isFeatureLoading: Boolean = false
        private set
    override suspend fun initialize(params: RenritecDescriptionParameters) {}
    override suspend fun clear() {}

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit,
    ) {
        var isFocused by remember { mutableStateOf(false) }

        // Recomputed only when the playlist instance changes; if the playing video is not in the
        // list, indexOfFirst gives -1 and the row starts at 0, otherwise at its position (for
        // example 3).
        val initialIndex = remember(playlist) {
            val calculatedIndex = playlist.indexOfFirst { it.videoId == currentPlayerVideoId }
            if (calculatedIndex == -1) 0 else calculatedIndex
        }

        val density = LocalDensity.current
        // One card width in pixels, recomputed only when density changes; at density 2 this is
        // 476.
        val itemWidthPx = remember(density) {
            with(density) { 238.dp.roundToPx() }
        }

        // The row starts at the playing video's index with a negative offset of one card width, so
        // it begins scrolled back by that distance from the playing card.
        val lazyListState = rememberLazyListState(initialIndex, -itemWidthPx)
        val paginationHelper = rememberPaginationHelper(lazyListState)

        Column(
            modifier = modifier
                .focusGroup()
                .onFocusChanged {
                    // hasFocus is true while any card inside the group is focused, so moving
                    // between cards keeps the header highlighted.
                    isFocused = it.hasFocus
                    onFocusChanged(it.hasFocus)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 50.dp, bottom = 12.dp),
                text = if (playlistStore.state.value.selection.playlistId is VideoLikedRenritecPlaylistId) {
                    stringResource(id = R.string.playlist_row_liked_videos_header_title)
                } else {
                    stringResource(id = R.string.playlist_row_header_title)
                },
                color = if (isFocused) RenritecColor.white else RenritecColor.grey20,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.h6
            )
            PlaylistRow(
                state = lazyListState,
                hideDescriptionContainer = hideDescriptionContainer,
            )
        }

        // Keyed on the helper, so the collection restarts only if a new helper is created; every
        // trigger from its observed flow calls onNext inside this effect's scope.
        LaunchedEffect(paginationHelper) {
            paginationHelper.observe().observeAsTrigger(this) {
                onNext()
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun PlaylistRow(
        state: LazyListState,
        hideDescriptionContainer: () -> Unit,
    ) {
        // The first requester is attached to the row and the second only to the playing video's
        // card, which focusRestorer uses as the fallback when no earlier focused card can be
        // restored.
        val (focusRameRef, focusedItemsRameRef) = remember { FocusRequester.createRefs() }

        // True while left or right is held down; each card gets it as instant.
        var isFastScrolling by remember { mutableStateOf(false) }

        LazyRow(
            modifier = Modifier
                .onLeftRightKeyPress { isPressed, _ ->
                    isFastScrolling = isPressed
                }
                .focusRequester(focusRameRef)
                .focusRestorer(focusedItemsRameRef),
            state = state,
            contentPadding = PaddingValues(horizontal = 50.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Items are keyed by videoId, so ids must be unique within the playlist, because
            // LazyRow rejects duplicate keys.
            itemsIndexed(
                items = playlist,
                key = { _, item -> item.videoId },
            ) { index, item ->
                val profilerSectionName = ProfilerTraceKey.SINGLE_PLAYLIST_ITEM_TV_COMPOSITION.sectionName
                // Compose allows no try around composable calls, so the section is ended right
                // after the item is composed.
                Trace.beginSection(profilerSectionName)
                run {
                    VideoView(
                        modifier = Modifier.conditional(item.videoId == currentPlayerVideoId) {
                            focusRequester(focusedItemsRameRef)
                        },
                        videoViewData = item,
                        instant = isFastScrolling,
                        onClick = {
                            if (item.videoId == currentPlayerVideoId) {
                                // Clicking the card that is already playing does not reselect it;
                                // it only hides the description container.
                                hideDescriptionContainer()
                            } else {
                                // Any other card switches the selection in the store.
                                playlistStore.selectVideo(item.videoId)
                            }
                        }
                    )
                }
                // Closes the trace section opened just before this item was composed.
                Trace.endSection()
            }
        }
    }
}
