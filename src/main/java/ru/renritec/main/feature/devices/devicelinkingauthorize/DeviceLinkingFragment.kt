/*
 * Hosts the device-linking screen as Compose content, drawn inside RenritecThemeDayNight. The view
 * model takes an optional code from the fragment arguments under ARG_CODE. The fragment reports
 * DeviceLinking as its current screen through ScreenAware, which is imported under the name
 * ScreenOwner.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import screenaware.ScreenAware as ScreenOwner
import screens.DeviceLinking
import screens.Screen

internal class DeviceLinkingFragment : Fragment(), ScreenOwner {

    /**
     * If the arguments are missing or have no ARG_CODE entry, null is passed as the parameter. The
     * view model is resolved once, on first read.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The code a link brought (the router's ARG_CODE) fills the field.
        getViewModel<DeviceLinkingViewModel> { parametersOf(arguments?.getString(ARG_CODE)) }
    }

    /**
     * The getter returns the same DeviceLinking object on every call.
     */
    override val currentScreen: Screen
        get() = DeviceLinking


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
                RenritecThemeDayNight { DeviceLinkingScreen(viewModel) }
            }
        }
    }

    companion object {
        /** The TV's code from a link, or none. */
        const val ARG_CODE = "ARG_CODE"
    }
}
