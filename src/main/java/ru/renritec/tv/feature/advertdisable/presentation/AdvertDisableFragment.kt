/*
 * Shows a full-screen Compose screen with a QR code, title, description and button, all read from
 * the fragment's arguments. newInstance stores the four values under the private keys at the end
 * of the file, and onCreateView reads them back. System back and the screen's back button both
 * call router.closeFullScreenFragment.
 */
package ru.renritec.tv.feature.advertdisable.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.tv.utils.FocusLockingComposeView

class AdvertDisableFragment: Fragment() {

    /**
     * Resolved lazily from Koin, so the lookup happens only when back is first handled.
     */
    val router: AdvertDisableRouter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FocusLockingComposeView {
        return FocusLockingComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not the
            // fragment's own lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { focusRequester ->
                TvRenritecTheme {
                    // Makes system back behave the same as the on-screen back button.
                    BackHandler {
                        router.closeFullScreenFragment()
                    }

                    Surface {
                        // requireArguments throws if no bundle was set, so build the fragment
                        // through newInstance. getString returns null for values passed as null,
                        // and the screen receives them unchanged.
                        val qrUrl = requireArguments().getString(QR_URL)
                        val title = requireArguments().getString(TITLE)
                        val description = requireArguments().getString(DESCRIPTION)
                        val buttonText = requireArguments().getString(BUTTON_TEXT)
                        AdvertDisableScreen(
                            qrCodeData = qrUrl,
                            title = title,
                            description = description,
                            buttonText = buttonText,
                            focusRequester = focusRequester,
                            onBackButtonClick = {
                                router.closeFullScreenFragment()
                            }
                        )
                        // Move focus into the screen once it is first composed
                        LaunchedEffect(Unit) {
                            focusRequester.requestFocus()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * title is non-null here but is still read back as a nullable String.
         */
        fun newInstance(
            qrUrl: String?,
            title: String,
            description: String?,
            buttonText: String?,
        ): AdvertDisableFragment {
            val fragment = AdvertDisableFragment()
            fragment.arguments = bundleOf(
                QR_URL to qrUrl,
                TITLE to title,
                DESCRIPTION to description,
                BUTTON_TEXT to buttonText
            )
            return fragment
        }
    }
}

/**
 * Keys shared by newInstance and onCreateView. Renaming one side only makes the read value null.
 */
private const val QR_URL = "QR_URL"
private const val TITLE = "TITLE"
private const val DESCRIPTION = "DESCRIPTION"
private const val BUTTON_TEXT = "BUTTON_TEXT"
