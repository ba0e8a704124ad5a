/*
 * Reads a SubscriptionPaymentScreenArgs parcelable from the fragment arguments under
 * "SCREEN_ARGS", replaces missing strings with empty ones, reports the screen as shown to a
 * Koin-provided view model, and renders SubscriptionPaymentScreen in a ComposeView. The view model
 * and the unpacked values are passed to the screen as they are.
 */
package ru.renritec.tv.feature.subscription.payment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import ru.renritec.dranevik.impl.core.setComposeContent
import ru.renritec.uikit.tv.theme.TvRenritecTheme as RtTheme

import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionPaymentFragment : Fragment() {
    private val viewModel: SubscriptionPaymentViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val bundle = arguments
        val args: SubscriptionPaymentScreenArgs? = if (bundle != null) {
            // API 33 and newer use the typed BundleCompat lookup, while older versions read an
            // untyped Parcelable and cast it safely, so a value of another type gives null rather
            // than an exception.
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(bundle, "SCREEN_ARGS", SubscriptionPaymentScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("SCREEN_ARGS") as? SubscriptionPaymentScreenArgs
            }
        } else {
            null
        }
        // When there are no arguments, the title, subtitle, channelId, videoId and contentType
        // become empty strings, while productCode and source stay null.
        val title = args?.title.orEmpty()
        val subtitle = args?.subtTitle.orEmpty()
        val productCode = args?.productCode
        val source = args?.source
        val channelId = args?.channelId.orEmpty()
        val videoId = args?.videoId.orEmpty()
        val contentType = args?.contentType.orEmpty()
        // This runs on every view creation, for example again when the fragment comes back from
        // the back stack, and not only on the first one.
        viewModel.onScreenShown(channelId, videoId, contentType)
        setComposeContent {
            RtTheme {
                SubscriptionPaymentScreen(
                    viewModel,
                    title,
                    subtitle,
                    source,
                    productCode,
                    channelId,
                    videoId,
                    contentType,
                )
            }
        }
    }
}
