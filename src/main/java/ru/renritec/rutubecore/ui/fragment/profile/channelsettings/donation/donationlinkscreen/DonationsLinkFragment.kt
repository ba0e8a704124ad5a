/*
 * Hosts the donation link Compose screen in a fragment: `onCreateView` returns a ComposeView
 * showing `DonationsLinkScreen` under the day/night theme.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/** Hosts [DonationsLinkScreen] (written from its caller, ChannelSettingsRouterImpl.toDonationsLinkScreen), as ChannelSettingsFragment hosts its screen. */
class DonationsLinkFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree's lifecycle ties the composition to the fragment's
            // view. It is rebuilt when the view is recreated rather than kept until the fragment
            // itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenritecThemeDayNight {
                    DonationsLinkScreen()
                }
            }
        }
    }
}
