/*
 * Shows the payment variant choice in a ComposeView. The payment variants come from the view
 * model's state flow, while the title, product code, tariff code, video id and player flag are
 * read straight from the view model. A card click sends all of these back to
 * onPaymentVariantChose, together with the card's QR flag and payment id. The footer is the terms
 * text for the product code, or empty when there is none.
 */
package ru.renritec.tv.feature.choose.payment.variant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.uikit.tv.theme.TvRenritecTheme

/** The payment variant choice (saved cards and QR) of a tariff; its view model reads the arguments. */
class ChoosePaymentVariantFragment : Fragment() {

    /**
     * Resolved lazily through Koin, so the view model is first created when setContent reads it.
     */
    private val viewModel: ChoosePaymentVariantViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view, not with the fragment, so a
        // recreated view composes afresh.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Recomposes the screen each time the state flow emits.
            val state by viewModel.state.collectAsState()
            // Null when the product code has no terms text, which leaves the footer empty.
            val terms = ProductCodesTerms.fromProductCode(viewModel.productCode)
            TvRenritecTheme {
                // The subtitle is read from the "SUBTITLE" argument, and requireArguments throws
                // if the fragment has no arguments. The click handler passes viewModel.subtitle
                // instead.
                ChoosePaymentVariantScreen(
                    focusRequesterFromFragment = remember { FocusRequester() },
                    title = viewModel.title,
                    subtitle = requireArguments().getString("SUBTITLE").orEmpty(),
                    footerText = if (terms != null) stringResource(terms) else "",
                    paymentVariants = state.paymentVariants,
                    onPaymentCardClick = { card ->
                        viewModel.onPaymentVariantChose(
                            viewModel.isFromPlayer,
                            card.isQrPayment,
                            viewModel.title,
                            viewModel.subtitle,
                            viewModel.productCode,
                            viewModel.tariffCode,
                            card.paymentId,
                            viewModel.videoId,
                        )
                    },
                    onLegalInfoClick = { viewModel.onLinkClick(viewModel.productCode) },
                )
            }
        }
    }
}
