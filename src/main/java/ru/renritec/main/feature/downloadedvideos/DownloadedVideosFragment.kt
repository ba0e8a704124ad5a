/*
 * Shows the downloaded videos in Compose. Its remove callback opens a removal dialog in the child
 * fragment manager, keyed by videoId. The view model's one-shot events are read from a channel
 * while the view is at least STARTED. An OnCurrentVideo event asks the hosting activity, which
 * must implement RootView, to show that video.
 */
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
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.renritec.main.feature.downloadedvideos.dialog.showRemoveDialog
import ru.renritec.rutubecore.ui.activity.tabs.RootView
import screenowner.ScreenOwner
import screens.DownloadedVideos
import screens.Screen

class DownloadedVideosFragment : Fragment(), ScreenOwner {

    override val currentScreen: Screen
        get() = DownloadedVideos

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DownloadedVideosViewModel>()
    }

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
                // Using childFragmentManager makes the dialog a child of this fragment.
                DownloadedVideosContent(viewModel) { showRemoveDialog(childFragmentManager, it.videoId) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the flow comes from receiveAsFlow, each event goes to one collector only.
        // flowWithLifecycle stops collecting below STARTED, and collection restarts once STARTED
        // is reached again. Launching in the view lifecycle scope ends the collection when the
        // view is destroyed.
        viewModel
            .events
            .channel
            .receiveAsFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    // The phone root plays a video by its id (the downloads holder and its player router have no file).
                    is Event.OnCurrentVideo -> (requireActivity() as RootView).showVideo(event.video.videoId)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


    }
}
