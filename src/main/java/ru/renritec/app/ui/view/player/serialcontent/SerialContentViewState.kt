/*
 * Closed set of states for the episodes area: four singletons for not initialised, loading, empty
 * and failed, and one data class carrying the loaded episode list.
 */
package ru.renritec.app.ui.view.player.serialcontent

import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel.EpisodeVideo

sealed class SerialContentViewState {
    object EpisodesNotInitialized : SerialContentViewState()
    object EpisodesLoading : SerialContentViewState()
    object EpisodesEmpty : SerialContentViewState()
    object EpisodesLoadingFailed : SerialContentViewState()
    data class EpisodesLoaded(val episodes: List<EpisodeVideo>) : SerialContentViewState()
}
