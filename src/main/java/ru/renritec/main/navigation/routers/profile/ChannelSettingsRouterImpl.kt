package ru.renritec.main.navigation.routers.profile

import android.util.Log

/**
 * The channel settings' routes (written from its caller, ChannelSettingsViewModel's donate row). The donation
 * screens (DonationsSuggestionsFragment, DonationsLinkScreen) are not part of the build: the router reports
 * them in the log and opens nothing.
 */
class ChannelSettingsRouterImpl : ChannelSettingsRouter {

    override fun toDonationSuggestionsScreen(suggestions: List<String>) = notBuilt("donation suggestions")

    override fun toDonationsLinkScreen() = notBuilt("donation link")

    private fun notBuilt(screen: String) {
        Log.w("ChannelSettingsRouter", "The $screen screen is not part of the build")
    }
}
