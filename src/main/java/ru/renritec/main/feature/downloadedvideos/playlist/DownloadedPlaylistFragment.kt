/*
 * A fragment with no arguments that shows DownloadedPlaylistContent in Compose, backed by a view
 * model that Koin resolves on first read.
 */
package ru.renritec.main.feature.downloadedvideos.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class DownloadedPlaylistFragment : Fragment() {

    /**
     * This property is public, so outside code can read it. With NONE, those reads must stay on
     * the main thread, where composition reads it.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DownloadedPlaylistViewModel>()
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
            // The composition is disposed along with the view tree's lifecycle owner, as set just
            // above.
            setContent {
                DownloadedPlaylistContent(viewModel)
            }
        }
    }
}
