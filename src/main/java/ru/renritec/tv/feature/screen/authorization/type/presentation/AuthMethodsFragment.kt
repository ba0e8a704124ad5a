/*
 * Hosts the Compose screen for choosing an authorization method inside a Fragment, wiring its
 * click callbacks and app version to a Koin-provided AuthMethodsViewModel. The content requests
 * focus once when first composed, and after the view is created the view model is registered as an
 * observer of the fragment's lifecycle.
 */
package ru.renritec.tv.feature.screen.authorization.type.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.tv.utils.setFocusableContent

class AuthMethodsFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access.
     */
    private val viewModel by viewModel<AuthMethodsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment view's lifecycle is destroyed, not merely
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setFocusableContent {
                TvRenritecTheme {
                    Surface(color = colorResource(R.color.main_black)) {
                        AuthMethodsView(
                            modifier = Modifier
                                .focusRequester(it),
                            onPhoneOrEmailAuthClick = viewModel::onPhoneOrEmailAuthClick,
                            onQrAuthClick = viewModel::onQrAuthClick,
                            onUserAgreementClick = viewModel::onUserAgreementClick,
                            appVersion = viewModel.getAppVersion(),
                        )

                        // Keyed on Unit, so focus is requested on entering composition, not on
                        // each recomposition.
                        LaunchedEffect(Unit) {
                            it.requestFocus()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the fragment's lifecycle rather than the view lifecycle, so events follow the
        // fragment itself.
        lifecycle.addObserver(viewModel)
    }
}
