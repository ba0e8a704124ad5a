/*
 * Hosts the safe-mode exit screen as a Compose view inside a fragment, themed with
 * TvRenritecTheme. Koin creates the view model with a need-logout flag taken from the fragment
 * arguments, and the screen receives that same instance.
 */
package ru.renritec.tv.feature.safemode.exit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.uikit.tv.theme.TvRenritecTheme

class SafeModeExitFragment : Fragment() {

    /**
     * The Router's need-logout flag (false without arguments) is read lazily, on first use of
     * the view model, once the fragment is attached.
     */
    private val viewModel: SafeModeExitViewModel by viewModel {
        parametersOf(arguments?.getBoolean("IS_NEED_LOGOUT_KEY") ?: false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from the window or is released
            // from a pooling container, so it does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                TvRenritecTheme {
                    SafeModeExitScreen(
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}
