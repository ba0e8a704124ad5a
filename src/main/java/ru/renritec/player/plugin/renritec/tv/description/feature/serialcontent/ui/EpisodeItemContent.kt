/*
 * Renders one episode row of a lazy list as a VideoView, deciding whether the row carries the
 * current-episode focus requester and supplying its click handler.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import ru.renritec.uikit.tv.views.videoview.VideoViewData
import ru.renritec.uikit.tv.views.videoview.VideoView
import ru.renritec.uikit.utils.conditional

internal class EpisodeItemContent(
    private val items: List<VideoViewData>,
    private val noSelectedEpisode: Boolean,
    private val loaded: DescriptionFeatureSerialContentLoaded,
    private val hideDescriptionContainer: () -> Unit,
    private val currentEpisode: FocusRequester,
    private val isFastScrolling: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        with(scope) {
            val requestFocus = remember(
                key1 = noSelectedEpisode,
                key2 = item.isWatchingNow,
                key3 = index
            ) {
                // && binds before ||, so focus goes to the first row when no episode is selected,
                // and to any row being watched now; e.g. index 0 with no selection gives true,
                // index 3 not watched gives false.
                noSelectedEpisode && index == 0 || item.isWatchingNow
            }
            // Reading isFastScrolling.value here makes the row recompose when that state changes.
            VideoView(
                modifier = Modifier.conditional(requestFocus) {
                    EpisodeFocusRequesterModifier(currentEpisode)(this)
                },
                videoViewData = item,
                instant = isFastScrolling.value,
                onClick = remember(loaded, index, item, hideDescriptionContainer) {
                    EpisodeClickHandler(loaded, index, item, hideDescriptionContainer)
                }
            )
        }
    }
}
