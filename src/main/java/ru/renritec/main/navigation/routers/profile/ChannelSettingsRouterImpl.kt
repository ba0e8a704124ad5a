package ru.renritec.main.navigation.routers.profile

import navigation.DonationsSuggestionsPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsSuggestionsFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen.DonationsLinkFragment

/**
 * The channel settings' routes (written from its callers, ChannelSettingsViewModel's donate row and DonationsViewModel).
 * The donation link screen and the suggestions screen are pushed over the phone root; the suggestions screen shows
 * the suggestions handed to its presenter.
 */
class ChannelSettingsRouterImpl : ChannelSettingsRouter, KoinComponent {

    private val rootRouter: NewRootActivityRouter by inject()
    private val suggestionsPresenter: DonationsSuggestionsPresenter by inject()

    override fun toDonationSuggestionsScreen(suggestions: List<String>) {
        suggestionsPresenter.suggestions = suggestions
        rootRouter.pushFragment { DonationsSuggestionsFragment() }
    }

    override fun toDonationsLinkScreen() = rootRouter.pushFragment { DonationsLinkFragment() }
}
