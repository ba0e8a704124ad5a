/*
 * A fragment whose view is a ComposeView showing CardPayScreen inside the TV theme, together with
 * a factory that creates the fragment and stores the payment arguments in its bundle.
 */
package ru.renritec.tv.feature.payment.pay.card.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import ru.renritec.dranevik.impl.core.setComposeContent
import ru.renritec.uikit.tv.theme.TvRenritecTheme as RtTheme

class CardPayFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it is
        // released together with the fragment's view rather than with the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setComposeContent {
            RtTheme {
                CardPayScreen(it)
            }
        }
    }
}

/** The card payment screen of a tariff; its view model reads these arguments from its saved state. */
fun createCardPayFragment(
    productCode: String,
    paymentMethodId: String,
    tariffCode: String,
    isFromPlayer: Boolean,
    isRecover: Boolean,
    videoId: String,
): CardPayFragment = CardPayFragment().apply {
    // These keys must match the ones the reader looks up, including "paymentMethodId", which has
    // no arg_ prefix unlike the other keys.
    arguments = bundleOf(
        "arg_product_code" to productCode,
        "paymentMethodId" to paymentMethodId,
        "arg_tariff_code" to tariffCode,
        "arg_is_from_player" to isFromPlayer,
        "arg_is_recover" to isRecover,
        "arg_video_id" to videoId,
    )
}
