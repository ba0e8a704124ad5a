/*
 * Hosts the live-streaming Compose screen and drives the streaming controller from the view
 * model's state. On first creation it asks the view model to start the stream for the argument
 * stream id. From then on, each view state with a non-blank rtd URL, and each return to the
 * started state, calls start on the lazily built controller. The controller is stopped in
 * onDestroy unless instance state was saved first. Back presses either close the info dialog, fall
 * through, or ask the view model to exit, and the exit event is forwarded to the host activity.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.renritec.core.ui.BackPressHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder
import ru.renritec.main.feature.videostreaming.streamingscreen.api.LiveStreamingHost
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming.StreamingController

class LiveStreamingFragment : Fragment(), BackPressHandler {

    private val viewModel by viewModels<LiveStreamingViewModel>()

    /**
     * Lazy without synchronization; it is only read from lifecycle callbacks and from collectors
     * on lifecycleScope, which run on the main thread.
     */
    private val streamingController = lazy(LazyThreadSafetyMode.NONE) {
        streamingController(context = requireContext())
    }
    private val streamId = lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().streamId
    }

    /**
     * Once onSaveInstanceState has run, this stays false for this instance, so a destroy after a
     * state save leaves the controller running.
     */
    private var stopOnDestroy = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(context = requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                LiveStreamingScreen(
                    streamId = streamId.value,
                    liveStreamingViewModel = viewModel,
                    stateHolder = StreamingServiceStateHolder,
                    share = { url -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)) }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation from saved state the stream is not requested again.
        if (savedInstanceState == null) {
            viewModel.startStream(streamId = streamId.value)
        }

        // Every emitted state whose rtd is non-blank calls start, so a repeated state with the
        // same URL calls start again.
        viewModel.viewState
            .onEach { state ->
                state.rtd.takeIf { it.isNotBlank() }?.let { streamingController.value.start(streamRtpUrl = it) }
            }
            .launchIn(scope = lifecycleScope)
        // If the activity does not implement LiveStreamingHost, the exit event is dropped.
        viewModel.exitEvent.onEach { (activity as? LiveStreamingHost)?.onStreamStopped() }.launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()

        // A blank URL means there is nothing to stream yet
        val rtpUrl = viewModel.viewState.value.rtd.takeIf { it.isNotBlank() } ?: return

        streamingController.value.start(streamRtpUrl = rtpUrl)
    }

    override fun onDestroy() {
        if (stopOnDestroy) {
            streamingController.value.stop()
        }

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stopOnDestroy = false
    }

    /**
     * Returns true when consumed. With an error and not loading: a shown info dialog is hidden
     * (true), otherwise false. With no error, or while loading: exit is requested (true).
     */
    override fun onBackPressed(): Boolean = when {
        viewModel.currentState.error != null && viewModel.currentState.isLoading.not() -> {
            when {
                // Дизмисс диалога с информацией
                viewModel.currentState.showInformationDialog -> {
                    viewModel.hideInfo()
                    true
                }

                else -> false
            }
        }

        else -> {
            viewModel.exit()
            true
        }
    }
}
