/*
 * Maps the playlist store's state into an optional widget that is published through a state flow.
 * The widget is a loading placeholder while the store initializes, a loaded list built around the
 * selected video, or null otherwise. Observation starts in init on an IO-dispatched scope owned by
 * this instance, so it begins at construction and not at initialize. clear only resets the widget
 * to null, and the observation keeps running, so the next store emission can publish a widget
 * again.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidgetHolder
import ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui.DescriptionFeaturePlaylistLoaded
import ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui.DescriptionFeaturePlaylistLoading
import ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui.toVideoViewData

class DescriptionFeaturePlaylist(
    private val playlistStore: PlaylistStore,
    private val progressManager: VideoProgressManager,
) : DescriptionPluginFeatureWidgetHolder {


    override var isFeatureLoading: Boolean = false
        private set
    /**
     * Shared by the store observer and the view-data mapping, which receives it as its coroutine
     * scope.
     */
    private val featureScope = CoroutineScope(Dispatchers.IO)
    private val playlistFeature = MutableStateFlow<DescriptionPluginFeatureWidget?>(null)

    override val widget: StateFlow<DescriptionPluginFeatureWidget?> = playlistFeature.asStateFlow()
    override val featureId: String = "FeaturePlaylist"

    init {
        // Each emitted state replaces the whole widget, so the widget never keeps data from an
        // earlier state.
        playlistStore.state.observe(featureScope) { viewState ->
            playlistFeature.update {
                // Only an initializing or a loaded playlist produces a widget; any other state sets
                // null, which hides it.
                when {
                    // Checked before the loaded case, so a state that is both initializing and
                    // loaded shows the placeholder.
                    viewState.isInitializing -> DescriptionFeaturePlaylistLoading
                    viewState.isPlaylistLoaded -> {
                        // Taken from the store's current value and falls back to an empty id when
                        // nothing is selected. The same id goes to both the widget and the
                        // mapping.
                        val playingVideoId = playlistStore.state.value.selection.selectedVideoId ?: ""
                        // The widget's next callback calls the store's loadMore.
                        DescriptionFeaturePlaylistLoaded(
                            playlistStore = playlistStore,
                            currentPlayerVideoId = playingVideoId,
                            playlist = viewState.videos.toVideoViewData(
                                currentVideoId = playingVideoId,
                                progressManager = progressManager,
                                coroutineScope = featureScope,
                            ),
                            onNext = playlistStore::loadMore,
                        )
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Parameters are ignored because all wiring happens in init.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {}
    override suspend fun clear() {
        // Hides the widget immediately, and a later store emission can show it again.
        playlistFeature.update { null }
    }
}
