/*
 * Shows the user agreement as Compose content inside a FocusLockingComposeView, with the whole
 * screen wired to one view model. Back presses and the four section callbacks are all forwarded to
 * that view model.
 */
package ru.renritec.tv.feature.useragreement.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.material.Surface
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.tv.utils.FocusLockingComposeView

class UserAgreementFragment : Fragment() {
    /**
     * The Koin delegate resolves the view model lazily on first access and scopes it to this
     * fragment.
     */
    private val viewModel: UserAgreementViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FocusLockingComposeView {
        return FocusLockingComposeView(requireContext()).apply {
            setContent {
                TvRenritecTheme {
                    // While this is in the composition, system back goes to closeUserAgreement
                    // instead of the default back handling.
                    BackHandler {
                        viewModel.closeUserAgreement()
                    }
                    Surface(color = colorResource(R.color.main_black)) {
                        // The callbacks are method references on the same view model that is also
                        // passed in whole.
                        UserAgreementScreen(
                            viewModel = viewModel,
                            onAboutUsClick = viewModel::onAboutUsText,
                            onTermsOfUseClick = viewModel::onTermsOfUseText,
                            onConfidentiality = viewModel::onConfidentialityText,
                            onLegalInformation = viewModel::onLegalInformationText,

                            )
                    }
                }
            }
        }
    }

}
