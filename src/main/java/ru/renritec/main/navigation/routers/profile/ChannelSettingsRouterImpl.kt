package ru.renritec.main.navigation.routers.profile

import android.util.Log
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen.DonationsLinkFragment

/**
 * The channel settings' routes (written from its callers, ChannelSettingsViewModel's donate row and DonationsViewModel).
 * The donation link screen is pushed over the phone root. The suggestions screen (DonationsSuggestionsFragment) is not
 * part of the build: the router reports it in the log and opens nothing.
 */
class ChannelSettingsRouterImpl : ChannelSettingsRouter, KoinComponent {

    private val rootRouter: NewRootActivityRouter by inject()

    override fun toDonationSuggestionsScreen(suggestions: List<String>) = notBuilt("donation suggestions")

    override fun toDonationsLinkScreen() = rootRouter.pushFragment { DonationsLinkFragment() }

    private fun notBuilt(screen: String) {
        Log.w("ChannelSettingsRouter", "The $screen screen is not part of the build")
    }
}
