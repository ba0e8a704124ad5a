/*
 * Shows the paid-subscription screen as a Compose view. On each composition it reads the view
 * model's current state, flattens the feature-premier part into a PremierData and renders
 * PremierContent inside CommonThemeProvider. For screen tracking it reports the view model's
 * current screen, or a default screen when the view model has none.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.f3_2
import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import screens.DefaultScreens
import screens.Screen
import screentracking.ScreenTracking

class PaidSubscriptionsFragment : Fragment(), ScreenTracking {
    private val viewModel by viewModel<PaidSubscriptionsViewModel>()
    private val tracker by inject<RenritecTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Falls back to DefaultScreens.fallback when the view model's screen is null, so tracking
     * always receives a non-null Screen.
     */
    override fun getCurrentScreen(): Screen = viewModel.currentScreen ?: DefaultScreens.fallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(f3_2.e)
            setContent {
                val state = viewModel.actualState()

                // No null from the partner chain reaches the UI. If partners, renritec or
                // resources is null, the text fields become empty strings and price becomes 0. For
                // example, partners == null gives empty subscriptionOfferUrl, parter and canseled,
                // and price 0.
                val premierData = PremierData(
                    isPremier = state.featurePremier.isPremier,
                    premierLink = state.featurePremier.landingUrl,
                    subscriptionOfferUrl = state.featurePremier.partners?.renritec?.resources?.url ?: "",
                    price = state.featurePremier.partners?.renritec?.priceDiscounted ?: 0,
                    parter = state.featurePremier.partners?.renritec?.partner ?: "",
                    canseled = state.featurePremier.partners?.renritec?.canceled ?: "",
                )

                CommonThemeProvider {
                    PremierContent(data = premierData)
                }
            }
        }
    }
}
