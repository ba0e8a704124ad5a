/*
 * Shows the linked-devices screen as Compose content inside a fragment, and reports
 * Screen.LinkedDevices as its current screen through ScreenOwner.
 */
package ru.renritec.devices.linkeddeviceslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import screenowner.ScreenOwner
import screens.Screen

internal class LinkedDevicesFragment : Fragment(), ScreenOwner {

    /**
     * NONE mode takes no lock. The view model is first read during composition on the main thread,
     * where Koin resolves it.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LinkedDevicesViewModel>()
    }

    override val currentScreen = Screen.LinkedDevices

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed. It
            // therefore lives with the fragment's view, not with the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LinkedDevicesScreen(viewModel)
            }
        }
    }
}
