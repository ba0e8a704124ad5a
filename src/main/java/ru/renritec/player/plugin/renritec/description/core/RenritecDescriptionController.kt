// Written from its callers (the description's content wrappers and the phone description plugin's client half):
// loads the open video's play info and hands it to the description features, exposing the load's state.
package ru.renritec.player.plugin.renritec.description.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeature
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

class RenritecDescriptionController(
    val features: List<DescriptionPluginFeature>,
    private val playInfoProvider: PlayInfoProvider,
) {
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var job: Job? = null
    private var videoId: String? = null
    private var playlistId: String? = null
    private var pepper: String? = null
    private val state = MutableStateFlow(DescriptionState.Empty)

    val descriptionState: StateFlow<DescriptionState> = state.asStateFlow()

    /** The features drawn as widgets under the player, in the features' order. */
    val widgets: List<DescriptionPluginFeatureWidget> = features.filterIsInstance<DescriptionPluginFeatureWidget>()

    private val startButtonsFlow = MutableStateFlow(features.filterIsInstance<DescriptionFeatureComponent>().toImmutableList())
    private val endButtonsFlow = MutableStateFlow<ImmutableList<DescriptionFeatureComponent>>(persistentListOf())

    /** The landscape fullscreen panel's buttons at its start: the features that have a panel button, in their order. */
    fun startButtons(): StateFlow<ImmutableList<DescriptionFeatureComponent>> = startButtonsFlow

    /** The panel's buttons at its end; none of the phone's features is placed there. */
    fun endButtons(): StateFlow<ImmutableList<DescriptionFeatureComponent>> = endButtonsFlow

    /** Loads when forced, when the video changes, or after a failed load; otherwise keeps what is shown. */
    fun loadDescription(videoId: String?, playlistId: String?, pepper: String?, forceLoad: Boolean) {
        if (!forceLoad && videoId == this.videoId && state.value != DescriptionState.Failed) return
        this.videoId = videoId
        this.playlistId = playlistId
        this.pepper = pepper
        job?.cancel()
        state.value = DescriptionState.Loading
        job = scope.launch(Dispatchers.IO) {
            features.forEach { it.clear() }
            state.value = load(videoId, playlistId, pepper)
        }
    }

    /** Loads the current video again (the stub's retry). */
    fun retry() = loadDescription(videoId, playlistId, pepper, forceLoad = true)

    fun clear() {
        job?.cancel()
        videoId = null
        job = scope.launch(Dispatchers.IO) {
            features.forEach { it.clear() }
            state.value = DescriptionState.Empty
        }
    }

    private suspend fun load(videoId: String?, playlistId: String?, pepper: String?): DescriptionState {
        val result = videoId?.let { playInfoProvider.get(it, pepper.orEmpty()) } ?: return DescriptionState.Unavailable
        if (result is PlayInfo.Failed) {
            features.forEach { it.onPlayInfoLoadFailed(videoId, playlistId, pepper, false, result) }
            return if (result.isAccessDenied) DescriptionState.AccessDenied else DescriptionState.Failed
        }
        val params = RenritecDescriptionParameters().apply {
            this.videoId = videoId
            this.playlistId = playlistId
            this.pepper = pepper
            playInfo = result as PlayInfo.Success
        }
        return try {
            features.forEach { it.initialize(params) }
            DescriptionState.Available
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DescriptionState.Failed
        }
    }

    enum class DescriptionState { Empty, Failed, Loading, Available, Unavailable, AccessDenied }
}
