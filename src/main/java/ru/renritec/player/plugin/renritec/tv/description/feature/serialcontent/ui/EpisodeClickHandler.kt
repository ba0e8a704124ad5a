/*
 * Handles a click on one episode row, reporting its list position and video id to analytics before
 * acting on it.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import ru.renritec.uikit.tv.views.videoview.VideoViewData

internal class EpisodeClickHandler(
    private val loaded: DescriptionFeatureSerialContentLoaded,
    private val index: Int,
    private val item: VideoViewData,
    private val hideDescriptionContainer: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        loaded.serialContentAnalyticsTracker.trackOnEpisodeClicked(
            index,
            item.videoId,
        )
        // A click on the episode already being watched only closes the description; the view model
        // is told only about other episodes.
        if (item.isWatchingNow) {
            hideDescriptionContainer()
        } else {
            loaded.serialContentViewModel.onEpisodeClick(item)
        }
    }
}
