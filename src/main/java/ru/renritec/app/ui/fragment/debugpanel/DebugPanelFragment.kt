/*
 * Hosts the debug panel as a Compose screen. A permission launcher delegate, created with the
 * fragment, is handed to the Koin view model as a parameter. The screen's restart action restarts
 * the app through the hosting activity.
 */
package ru.renritec.app.ui.fragment.debugpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.app.utils.AppRestarterImpl
import ru.renritec.common.debugpanel.core.DebugPanelScreen
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.core.permissions.createPermissionLauncherDelegate

class DebugPanelFragment : Fragment() {
    /**
     * Created as the fragment is constructed, before the view model that receives it is first
     * accessed.
     */
    private val controller = createPermissionLauncherDelegate()

    /**
     * Created on first access; the permission delegate reaches the view model as a Koin parameter.
     */
    private val viewModel: DebugPanelViewModel by viewModel { parametersOf(controller) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A new restarter is built on each click with the current activity;
                // requireActivity throws if the fragment is no longer attached.
                DebugPanelScreen(viewModel, onRestartClick = { AppRestarterImpl(requireActivity()).restartApp() })
            }
        }
    }

    companion object {
        /** The debug panel as the root activity opens it (written from that call). */
        fun newInstance(): DebugPanelFragment = DebugPanelFragment()
    }
}
