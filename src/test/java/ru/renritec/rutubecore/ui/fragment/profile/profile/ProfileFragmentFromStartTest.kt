/*
 * Hosts the ProfileFragment from newInstance in a Robolectric FragmentActivity, with its view
 * model built by a module declared in the test, and reads the Compose tree through
 * ComposeSemantics. Routers and loggers are dynamic proxies that append each call's name and
 * arguments to calls, so navigation is checked as an ordered list of strings. The test first
 * checks the signed-out texts and that the DeviceLinking deeplink opened nothing. It then clicks
 * sign-in, settings and recommendations, and compares the non-logging calls in order. Every
 * declaration and the module load happen before the fragment is committed.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import java.io.Serializable
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.RtApp
import ru.renritec.common.applicationconfig.BuildType
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.devices.linkeddeviceslist.analytics.LinkedDevicesEventLogger
import ru.renritec.main.navigation.args.ProfileDeeplinkDestination
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.profile.profile.ProfileAnalyticsTracker
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLogger
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManager
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManagerImpl
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate

/**
 * The profile screen as the core router opens it (`ProfileFragment.newInstance(destination)`), its view model
 * from Koin over the start's graph: signed out (the start's state) it shows the sign-in stub and the four
 * signed-out options, holds back a linked-devices deeplink, and its sign-in button and options go through the router.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.rutubecore.ui.fragment.profile.profile"])
class ProfileFragmentFromStartTest {

    /**
     * Shared by every recorder, so calls from routers and loggers keep their relative order in one
     * list. JUnit creates a fresh instance, and so a fresh list, for each test method.
     */
    private val calls = mutableListOf<String>()

    /**
     * The proxy implements T and turns each call into its name, plus "(a, b)" built from the
     * arguments' toString when there are any. For example, navigateTo with AccountPicker becomes
     * "navigateTo(AccountPicker)". The handler returns null, which only suits methods returning
     * Unit or a nullable object, because a primitive return type makes the proxy throw
     * NullPointerException.
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls += m.name + (args?.joinToString(prefix = "(", postfix = ")") ?: ""); null
    } as T

    /**
     * Clears the global Koin context so the next sandboxed app start can create it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun signedOutShowsTheStubAndItsActionsGoThroughTheRouter() {
        // This is the Koin instance that RtApp's start created; the declarations below add to it
        // or replace its bindings.
        val koin = GlobalContext.get()
        // The view model's module (ProfileViewModelModule.kt, written for another constructor), the profile,
        // navigation, theme, player-settings and new-analytics modules are left out; ProfileSettingsManager has
        // no implementation in the tree, so an empty one stands for it.
        koin.declare<ProfileRouter>(recorder())
        koin.declare<ProfileEventLogger>(recorder())
        koin.declare<LinkedDevicesEventLogger>(recorder())
        // An AnalyticsManager built over an empty list.
        koin.declare(AnalyticsManager(emptyList()))
        koin.declare<BuildTypeProvider>(object : BuildTypeProvider { override fun get() = BuildType.DEBUG })
        // The same delegate instance is passed to SelectThemeManagerImpl below, so both read DAY,
        // with night mode off.
        val theme = object : ThemeModeDelegate { override var themeMode = ThemeMode.DAY; override val isNightMode get() = false }
        koin.declare<ThemeModeDelegate>(theme)
        // The first argument is resolved from the graph by the constructor's parameter type; the
        // theme delegate and an unbuffered shared flow make up the rest.
        koin.declare<SelectThemeManager>(SelectThemeManagerImpl(koin.get(), theme, MutableSharedFlow<Serializable>()))
        // Autoplay reads as enabled both through the state flow and through the plain getter, and
        // setting it has no effect.
        koin.declare<AutoplayManager>(object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = MutableStateFlow(true)
            override fun isAutoplayEnabled() = true
            override fun setAutoplayEnabled(isEnabled: Boolean) = Unit
        })
        // Starts from a default ProfileSettingsState, and the update methods return the current
        // state unchanged.
        koin.declare<ProfileSettingsManager>(object : ProfileSettingsManager {
            val state = MutableStateFlow(ProfileSettingsState())
            override fun stateFlow(): StateFlow<ProfileSettingsState> = state
            override suspend fun fetchProfile() = Result.success(state.value)
            override suspend fun fetchAllProfiles() = Result.success(state.value)
            override suspend fun updateEmail(newEmail: String) = Result.success(state.value)
            override suspend fun updateDonationUrl(userId: Long, donationUrl: String) = Result.success(state.value)
            // The channel settings' members, which this test does not reach.
            override suspend fun fetchChannelData() = Result.failure<Nothing>(UnsupportedOperationException())
            override suspend fun updateChannelData(channelName: String, channelDescription: String) = Result.failure<Nothing>(UnsupportedOperationException())
            override suspend fun updateChannelAppearance(channelAppearanceModel: ChannelAppearanceModel, channelImageModel: ChannelImageModel) =
                Result.failure<Nothing>(UnsupportedOperationException())
            override suspend fun deleteChannel() = Result.failure<Unit>(UnsupportedOperationException())
        })
        // Each get() is resolved by the type of its constructor parameter, so the arguments must
        // follow ProfileViewModel's constructor order. ProfileAnalyticsTracker is built over the
        // resolved logger, and the last argument is passed as null.
        koin.loadModules(listOf(module {
            viewModel {
                ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(),
                    ProfileAnalyticsTracker(get()), get(), get(), get(), get(), null)
            }
        }))

        // setup() takes the activity through create, start and resume, so the fragment can be
        // added right away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ProfileFragment.newInstance(ProfileDeeplinkDestination.DeviceLinking("ABC123"))
        // commitNow adds the fragment to the activity's content view synchronously, instead of on
        // a later looper pass.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets the composition and the view model's first work settle before the tree is read.
        ShadowLooper.idleMainLooper()

        // Holds the texts found in the activity's Compose semantics tree; texts.toString() is used
        // as the failure message so a mismatch shows what was on screen.
        val texts = ComposeSemantics.texts(activity)
        fun s(id: Int) = activity.getString(id)
        // The stub's button shows its title in capitals.
        val signIn = s(R.string.profile_auth_button_title).uppercase()
        // The sign-in label is compared in its uppercase form, while the titles below are compared
        // as written in resources.
        assertTrue(texts.toString(), signIn in texts)
        listOf(R.string.profile_toolbar_title, R.string.profile_auth_stub_title,
            R.string.renritec_profile_unauthorized_settings_title, R.string.renritec_profile_unauthorized_settings_info_title,
            R.string.renritec_profile_unauthorized_settings_company_history_title,
            R.string.renritec_profile_unauthorized_settings_recommendations_title,
        ).forEach { assertTrue(s(it) + " in " + texts, s(it) in texts) }
        // Signed out, the linked-devices deeplink is held back: nothing was opened.
        assertEquals(emptyList<String>(), calls.filter { it.startsWith("to") || it.startsWith("navigateTo") })

        // Clicks are located by visible text, so the sign-in click must use the same uppercase
        // label that was found above.
        ComposeSemantics.click(activity, signIn)
        ComposeSemantics.click(activity, s(R.string.renritec_profile_unauthorized_settings_title))
        ComposeSemantics.click(activity, s(R.string.renritec_profile_unauthorized_settings_recommendations_title))
        ShadowLooper.idleMainLooper()
        // Calls whose names start with "log" are filtered out, which leaves the three routes in
        // click order: sign-in goes through navigateTo with AccountPicker, and recommendations go
        // through openUrl with the page address.
        assertEquals(listOf("navigateTo(AccountPicker)", "toUnauthorizedSettingsScreen",
            "openUrl(https://renritec.ru/info/recommendations/)"), calls.filter { !it.startsWith("log") })
    }
}
