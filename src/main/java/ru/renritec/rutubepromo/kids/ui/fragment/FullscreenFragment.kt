/*
 * Shows a fullscreen promo screen, built with Compose, from a PromoInfoConfig read from the
 * fragment arguments under "PROMO_FRAGMENT_ARGUMENT". Tapping the button passes the config's
 * storeUrl, or an empty string, to onButtonClick. If the handler or the config is missing, the
 * fragment removes itself and shows an empty view.
 */
package ru.renritec.rutubepromo.kids.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.renritec.rutubepromo.R
import ru.renritec.rutubepromo.api.PromoInfoConfig
import ru.renritec.rutubepromo.kids.ui.view.FullscreenPromoScreen
import ru.renritec.uikit.kids.theme.KidsTheme

internal class FullscreenFragment : Fragment(R.layout.fragment_promo) {

    /**
     * The setter is private, so only this class can assign the handler; it is null-checked before
     * the screen is built and again at each tap.
     */
    var onButtonClick: ((String) -> Unit)? = null
        private set

    /**
     * Returns a ComposeView rather than inflating the layout given to the constructor.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // The as? cast yields null when the argument is absent or of another type, which leads
            // to closing.
            val promoInfoConfig: PromoInfoConfig? =
                arguments?.getSerializable("PROMO_FRAGMENT_ARGUMENT") as? PromoInfoConfig
            // Without a click handler or a config there is nothing to show
            if (onButtonClick == null || promoInfoConfig == null) {
                closeFragment()
                // The empty ComposeView is still returned, because commit() removes the fragment
                // later, not immediately.
                return@apply
            }
            // Ties disposal of the composition to the destruction of the view tree's lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                KidsTheme {
                    Surface(color = MaterialTheme.colors.surface) {
                        FullscreenPromoScreen(
                            imageUrl = promoInfoConfig.image.orEmpty(),
                            title = promoInfoConfig.title.orEmpty(),
                            description = promoInfoConfig.description.orEmpty(),
                            btnText = promoInfoConfig.btnText.orEmpty(),
                            onClickListener = { onButtonClick?.invoke(promoInfoConfig.storeUrl.orEmpty()) }
                        )
                    }
                }
            }
        }
    }

    private fun closeFragment() {
        // Each step is a safe call, so a fragment without an activity does nothing here.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this@FullscreenFragment)?.commit()
    }

    companion object
}
