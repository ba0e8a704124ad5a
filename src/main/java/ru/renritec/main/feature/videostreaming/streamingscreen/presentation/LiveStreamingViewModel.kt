// The live streaming screen's view model; written from its callers (LiveStreamingFragment, LiveStreamingScreen,
// LiveStreamingScreenContent, CameraView, HideWelcomeAlertDialog).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.main.feature.videostreaming.core.api.request.StreamStatus
import ru.renritec.main.feature.videostreaming.core.data.api.response.StreamingInfoResponse
import ru.renritec.main.feature.videostreaming.core.data.repository.StreamRepositoryImpl
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender

/**
 * Loads the stream's data from the host and keeps the screen's state: live or not, the dialogs,
 * the RTMP URL the stream is sent to. Leaving the screen is sent through [exitEvent].
 */
class LiveStreamingViewModel : ViewModel(), KoinComponent {

    /**
     * The repository's API is injected from Koin right after the repository is built, before any
     * request uses it.
     */
    private val repository = StreamRepositoryImpl().apply { streamApi = get() }

    private val mutableViewState = MutableStateFlow(LiveStreamingScreenViewState())
    val viewState: StateFlow<LiveStreamingScreenViewState> = mutableViewState.asStateFlow()
    val currentState: LiveStreamingScreenViewState get() = viewState.value

    private val exitEventSender = SingleEventSender<Unit>(viewModelScope)
    val exitEvent: Flow<Unit> = exitEventSender.observe()

    fun startStream(streamId: String) {
        // The id is stored before the result arrives, and isLoading stays true until the request
        // below finishes, whether it succeeds or fails.
        mutableViewState.update { it.copy(streamId = streamId, isLoading = true) }
        viewModelScope.launch {
            repository.getInfoRequest(streamId)
                .onSuccess { info -> mutableViewState.update { it.withInfo(info) } }
                .onFailure { error ->
                    mutableViewState.update {
                        // A failure with no message gives an empty error text, and the information
                        // dialog still opens.
                        it.copy(isLoading = false, error = error.message.orEmpty(), showInformationDialog = true)
                    }
                }
        }
    }

    /** Not live: the stream goes live. Live: the user is asked whether to end it. */
    fun onSubmitButtonClicked() {
        // A single update keeps the check and the change together. The first click only sets
        // isLive, and a second click while live asks whether to stop.
        mutableViewState.update { if (it.isLive) it.copy(showStopDialog = true) else it.copy(isLive = true) }
    }

    fun onCloseClicked() = exit()

    /** While live, leaving asks to end the stream first. */
    fun exit() {
        // Reads the state at call time, so an exit right after going live shows the stop dialog
        // instead of leaving.
        if (currentState.isLive) {
            mutableViewState.update { it.copy(showStopDialog = true) }
        } else {
            exitEventSender.send(Unit)
        }
    }

    fun stopStream() {
        // isLive is cleared before the exit event is sent, so a later exit call would leave
        // without the dialog.
        mutableViewState.update { it.copy(isLive = false, showStopDialog = false) }
        exitEventSender.send(Unit)
    }

    fun hideStopAlertDialog() {
        mutableViewState.update { it.copy(showStopDialog = false) }
    }

    fun hideWelcomeDialog() {
        mutableViewState.update { it.copy(showWelcomeDialog = false) }
    }

    fun showAlertMessage(message: String) {
        mutableViewState.update { it.copy(error = message, showInformationDialog = true) }
    }

    fun hideInfo() {
        mutableViewState.update { it.copy(showInformationDialog = false) }
    }

    private fun LiveStreamingScreenViewState.withInfo(info: StreamingInfoResponse): LiveStreamingScreenViewState {
        // A status value the enum does not know gives null, which makes isLive false.
        val status = StreamStatus.entries.firstOrNull { it.value == info.streamStatus }
        val server = info.inputServers?.primary
        val key = info.inputKeyGen
        // rtd is built only when both server and key are non-blank, and all trailing slashes of
        // the server are trimmed. For example, server 's//' and key 'k' give 's/k', while a
        // missing key gives an empty string. A null hideChat counts as the chat being shown.
        return copy(
            streamUrl = info.sourceUrl.orEmpty(),
            rtd = if (server.isNullOrBlank() || key.isNullOrBlank()) "" else server.trimEnd('/') + "/" + key,
            isLive = status == StreamStatus.PLAY,
            status = status,
            isChatEnabled = info.hideChat != true,
            isLoading = false,
        )
    }
}
