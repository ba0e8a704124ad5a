/*
 * Fragment that hosts the Compose donation suggestions content, with a navigator and a presenter
 * supplied by Koin. Back clicks go to the presenter. Link clicks get an https scheme added before
 * they are passed to the navigator.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import navigation.DonationsSuggestionsNavigator
import navigation.DonationsSuggestionsPresenter
import org.koin.android.ext.android.inject

class DonationsSuggestionsFragment : Fragment() {

    private fun openLink(link: String) {
        navigator.openLink("https://" + link)
    }

    /**
     * Koin's inject is lazy, so each dependency is resolved the first time it is used, not when
     * the fragment is constructed.
     */
    private val navigator: DonationsSuggestionsNavigator by inject()
    private val presenter: DonationsSuggestionsPresenter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so a view rebuilt after a back stack
            // return gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DonationsSuggestionsContent(
                    onBackClicked = presenter::back,
                    onLinkClicked = { link -> openLink(link) }
                )
            }
        }
    }

}
