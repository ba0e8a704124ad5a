/*
 * Drives the donation-link view model end to end over the Koin graph that the app's start built.
 * The test first signs user 7 in and loads the view model's module. It then declares a profile
 * settings manager, a donations repository and routers that record what they receive, and
 * subscribes to popup notifications. Only after that does it resolve the view model. Two save
 * attempts check validation and trimming: the malformed value gives one Alert and no save, and the
 * padded link is saved trimmed with a General notice. Two suggestion taps then check that the
 * repository is asked once while the router opens the list twice.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.navigation.routers.profile.ChannelSettingsRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.profile.donations.domain.DonationsRepository
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.di.donationsLinkModule

/**
 * The channel's donation link view model, made by its Koin module over the start's graph: a malformed link is
 * refused with an alert, a new link is saved for the signed-in user with a notice, and the suggestions are loaded
 * once and opened on each tap.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation"])
class DonationsViewModelTest {

    /**
     * stopKoin clears the global context so that the next test's app start can call startKoin
     * again. Without it, the bindings declared here would also leak into that next test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun linkIsCheckedSavedAndSuggestionsOpened() {
        // Used only to resolve the expected notice titles from string resources.
        val app = RuntimeEnvironment.getApplication()
        // GlobalContext holds the Koin instance started by RtApp in this sandbox, and every
        // declare below changes that same graph.
        val koin = GlobalContext.get()
        // Signed in as the manager's login sets its user once the visitor request answers.
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(AuthorizedUser(userId = 7, token = "t7", email = null))
        // Loaded after sign-in. The view model is only created by the koin.get further down, so
        // the declarations made between here and there are what it resolves.
        koin.loadModules(listOf(donationsLinkModule))
        // The profile settings manager's and donations repository's definitions, and the routers' navigation module, are left-out files.
        val saved = mutableListOf<Pair<Long, String>>()
        // declare replaces any existing binding of the type. The starting donationUrl carries a
        // trailing space, and updateDonationUrl records the (userId, url) pair and pushes the
        // copied state, so the state flow reflects each save.
        koin.declare<ProfileSettingsManager>(object : ProfileSettingsManager {
            val state = MutableStateFlow(ProfileSettingsState(donationUrl = "https://boosty.to/old "))
            override fun stateFlow() = state
            override suspend fun fetchProfile() = Result.success(state.value)
            override suspend fun fetchAllProfiles() = Result.success(state.value)
            override suspend fun updateEmail(newEmail: String) = Result.success(state.value)
            override suspend fun updateDonationUrl(userId: Long, donationUrl: String): Result<ProfileSettingsState> {
                saved += userId to donationUrl
                // copy keeps every other field, and also writes the new state into the flow before
                // the result is returned.
                return Result.success(state.value.copy(donationUrl = donationUrl).also { state.value = it })
            }
            // The channel settings' members, which this test does not reach.
            override suspend fun fetchChannelData() = Result.failure<Nothing>(UnsupportedOperationException())
            override suspend fun updateChannelData(channelName: String, channelDescription: String) = Result.failure<Nothing>(UnsupportedOperationException())
            override suspend fun updateChannelAppearance(channelAppearanceModel: ChannelAppearanceModel, channelImageModel: ChannelImageModel) =
                Result.failure<Nothing>(UnsupportedOperationException())
            override suspend fun deleteChannel() = Result.failure<Unit>(UnsupportedOperationException())
        })
        // Counts every getSuggestions call. The increment runs in also after the result is built,
        // so each call counts even if its result is dropped.
        var fetches = 0
        koin.declare<DonationsRepository>(object : DonationsRepository {
            override suspend fun getSuggestions() = Result.success(listOf("100", "500")).also { fetches++ }
        })
        val opened = mutableListOf<List<String>>()
        koin.declare<ChannelSettingsRouter>(object : ChannelSettingsRouter {
            override fun toDonationSuggestionsScreen(suggestions: List<String>) { opened += suggestions }
            override fun toDonationsLinkScreen() = Unit
        })
        // back() does nothing, so any back navigation the view model makes during the test has no
        // effect.
        koin.declare<BackRouter>(object : BackRouter { override fun back() = Unit })
        val notices = mutableListOf<PopupNotification>()
        // With the Unconfined dispatcher, the collector starts on this thread up to its first
        // suspension, so it is already subscribed when launch returns and the first save runs.
        CoroutineScope(Dispatchers.Unconfined).launch { koin.get<PopupNotificationManager>().observe().collect { notices += it } }
        val viewModel = koin.get<DonationsViewModel>()

        // This value fails the view model's link check: the expected result is one Alert carrying
        // the invalid-link title and no entry in saved.
        viewModel.onLinkValueChanged("not a link")
        viewModel.onSaveClicked()
        // The assertion below expects the URL without its surrounding spaces, and the user id 7
        // set at sign-in.
        viewModel.onLinkValueChanged(" https://boosty.to/new ")
        viewModel.onSaveClicked()
        // Runs whatever the view model posted to the main looper, so the save and its notice are
        // done before the assertions.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(7L to "https://boosty.to/new"), saved)
        // Each notice is reduced to its class name and message. The cast to General throws, and so
        // fails the test, for a notice that is neither Alert nor General.
        assertEquals(
            listOf("Alert" to app.getString(R.string.donations_link_invalid_error_title),
                "General" to app.getString(R.string.donations_link_save_success_title)),
            notices.map { n -> n.javaClass.simpleName to ((n as? PopupNotification.Alert)?.message ?: (n as PopupNotification.General).message) },
        )

        // The first tap loads the suggestions; the looper is idled after each tap so that each
        // open is recorded before the next tap.
        viewModel.onDonationSuggestionsClicked()
        ShadowLooper.idleMainLooper()
        viewModel.onDonationSuggestionsClicked()
        ShadowLooper.idleMainLooper()
        // One fetch for two taps shows that the view model keeps the loaded list, while opened
        // shows that both taps still reached the router.
        assertEquals(1, fetches)
        assertEquals(listOf(listOf("100", "500"), listOf("100", "500")), opened)
    }
}
