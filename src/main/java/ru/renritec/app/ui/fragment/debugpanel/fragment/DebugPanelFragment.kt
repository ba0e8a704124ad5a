/*
 * Shows the debug panel Compose screen inside a fragment and connects it to a Koin-provided view
 * model. A permission launcher delegate is created with the fragment and passed to the view model
 * as a Koin parameter. The restart button rebuilds the app through the host activity. Back presses
 * are forwarded to the view model, and its boolean result is returned.
 */
package ru.renritec.app.ui.fragment.debugpanel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.debugpanel.core.DebugPanelScreen
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import ru.renritec.core.permissions.createPermissionLauncherDelegate
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.app.utils.AppRestarterImpl

class DebugPanelFragment : Fragment() {
    /**
     * Created as a field initializer, so it exists before the lazy viewModel factory runs and
     * receives it.
     */
    private val requestPermissionLauncherDelegate: RequestPermissionLauncherDelegate =
        createPermissionLauncherDelegate()
    private val viewModel: DebugPanelViewModel by viewModel {
        parametersOf(requestPermissionLauncherDelegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, tying the Compose
        // content to the fragment's view rather than to window detachment.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            RenritecThemeDayNight(
                isEnabled = true,
            ) {
                DebugPanelScreen(viewModel, onRestartClick = { AppRestarterImpl(requireActivity()).restartApp() })
            }
        }
    }

    fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }
}
