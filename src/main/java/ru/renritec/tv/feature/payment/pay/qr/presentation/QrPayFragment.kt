/*
 * Hosts the QR payment screen of a tariff in a Compose view inside a fragment. The factory puts
 * seven arg_* values into the fragment's arguments bundle. onCreateView reads only the title, the
 * subtitle and the product code back out and passes them to QrPayScreen. The keys written by the
 * factory and the keys read back must stay identical.
 */
package ru.renritec.tv.feature.payment.pay.qr.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class QrPayFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released with the fragment's view lifecycle, not when the view is
            // detached, so content in a fragment whose view outlives a detach is not lost.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // requireArguments throws if the fragment was built without a bundle; a missing
                // key only yields an empty string through orEmpty.
                val args = requireArguments()
                // The footer maps the product code through TermsName.fromServiceName; an unknown
                // or empty code gives null, so the footer is empty. remember keeps one
                // FocusRequester across recompositions.
                QrPayScreen(
                    title = args.getString("arg_title").orEmpty(),
                    subtitle = args.getString("arg_subtitle").orEmpty(),
                    footerText = TermsName.fromServiceName(args.getString("arg_product_code").orEmpty())?.value.orEmpty(),
                    focusRequester = remember { FocusRequester() },
                )
            }
        }
    }
}

/** The QR payment screen of a tariff; the screen and its view model read these arguments. */
fun createQrPayFragment(
    title: String,
    subtitle: String,
    productCode: String,
    tariffCode: String,
    isFromPlayer: Boolean,
    isRecover: Boolean,
    videoId: String,
): QrPayFragment = QrPayFragment().apply {
    // Keys here must match the ones read in onCreateView and by the screen's view model.
    arguments = bundleOf(
        "arg_title" to title,
        "arg_subtitle" to subtitle,
        "arg_product_code" to productCode,
        "arg_tariff_code" to tariffCode,
        "arg_is_from_player" to isFromPlayer,
        "arg_is_recover" to isRecover,
        "arg_video_id" to videoId,
    )
}
