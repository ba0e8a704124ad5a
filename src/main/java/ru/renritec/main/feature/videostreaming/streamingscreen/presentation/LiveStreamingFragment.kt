package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming.StreamingController

class LiveStreamingFragment : Fragment(), BackPressHandler {

    private val viewModel by viewModels<LiveStreamingViewModel>()

    /**
     * LazyThreadSafetyMode.NONE has no locking, so this must only be read from the main thread. It
     * also needs an attached context.
     */
    private val streamingController = lazy(LazyThreadSafetyMode.NONE) {
        streamingController(context = requireContext())
    }
    private val streamId = lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().streamId
    }

    /**
     * Cleared once state is saved, so the destroy that follows leaves the stream running.
     * Otherwise, destroying the fragment stops it.
     */
    private var stopOnDestroy = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(context = requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                LiveStreamingScreenContent(
                    viewModel = viewModel,
                    streamingView = { modifier -> streamingController.value.StreamingView(modifier = modifier) }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on first creation, so recreation does not request the stream again.
        if (savedInstanceState == null) {
            viewModel.startStream(streamId = streamId.value)
        }

        // Every non-blank URL emitted calls start; blank values are skipped.
        viewModel.state
            .onEach { state ->
                state.url.takeIf { it.isNotBlank() }?.let { streamingController.value.start(streamRtpUrl = it) }
            }
            .launchIn(scope = lifecycleScope)
    }

    override fun onStart() {
        super.onStart()

        // A blank URL means there is nothing to stream yet
        val rtpUrl = viewModel.state.value.url.takeIf { it.isNotBlank() } ?: return

        // start is called each time the fragment becomes visible, using the URL already held in
        // state.
        streamingController.value.start(streamRtpUrl = rtpUrl)
    }

    override fun onDestroy() {
        if (stopOnDestroy) {
            // Reading value here creates the controller even if it was never used.
            streamingController.value.stop()
        }

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stopOnDestroy = false
    }

    /**
     * When an error is shown and nothing is loading, back only dismisses the info dialog;
     * otherwise it is left unconsumed. In every other state, back exits and is consumed.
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
