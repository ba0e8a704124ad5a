package ru.renritec.main.feature.downloadedvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import screenowner.ScreenOwner
import screens.DownloadedVideos
import screens.Screen

class DownloadedVideosFragment : Fragment(), ScreenOwner {

    override val currentScreen: Screen
        get() = DownloadedVideos

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel<DownloadedVideosViewModel>()
    }

    /**
     * SYNCHRONIZED locks the first read, so concurrent callers share one holder.
     */
    private val downloadsHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createDownloadsHolder() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                DownloadedVideosContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while at least STARTED and is cancelled when the view is destroyed;
        // each event from the channel reaches one collector.
        viewModel
            .events
            .channel
            .receiveAsFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is Event.OnCurrentVideo -> {
                        downloadsHolder.apply {
                            // When there are no downloads, the event is dropped without
                            // navigating.
                            getDownloads()?.apply {
                                // The event's video must be an OfflineVideo, otherwise this cast
                                // throws.
                                offlineVideo = event.video as OfflineVideo
                                Router(
                                    video = event.video,
                                    downloads = this,
                                    addFragment = true,
                                ).navigate {
                                    (it.rootFragment as MainActivity).showPlayer(it.videoParams)
                                }
                            }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


    }
}
