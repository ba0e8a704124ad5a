/*
 * Drives ProfileViewModel directly with hand-written implementations that append tags to calls. A
 * signed-in user yields a filled view state and a formatted app version. A guest is sent through
 * login during construction. The router's startLogin calls its success callback at once, so the
 * whole guest round trip is logged synchronously. Safe mode is a shared MutableStateFlow that the
 * view model toggles and reads back.
 */
package ru.renritec.tv.feature.profile.presentation

import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler
import ru.renritec.tv.feature.profile.navigation.ProfileRouter

/** The TV profile shows the signed-in user's card, sends a guest to login, and keeps logout behind safe mode. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private val calls = mutableListOf<String>()
    private val safeMode = MutableStateFlow(false)

    /**
     * Being logged in is derived from whether user is null. Reading authorizationState throws, so
     * the tested paths must not touch it.
     */
    private fun authorization(user: AuthorizedUser?) = object : AuthorizationManager {
        override val authorizationState get() = throw UnsupportedOperationException()
        override val authorizedUser: StateFlow<AuthorizedUser?> = MutableStateFlow(user)
        override fun isLoggedIn(logRuPass: Boolean) = user != null
        override suspend fun isLoggedInSuspend() = user != null
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    private val router = object : ProfileRouter {
        // Records the source name and immediately reports a successful login. This is why "close"
        // and "profile" follow "login:profile" in the guest test.
        override fun startLogin(
            isFullscreen: Boolean, sourceTitle: String?, sourceAnalyticsName: String?, isFromBuySubscription: Boolean,
            successAuthCallback: (authUserId: Boolean, sourceAnalyticsName: String?) -> Unit,
        ) {
            calls += "login:$sourceAnalyticsName"
            successAuthCallback(true, sourceAnalyticsName)
        }
        override fun openTerms(startDestination: String, isFromSubscription: Boolean) { calls += "terms:$startDestination" }
        override fun toEnsureLogoutAlert() { calls += "logoutAlert" }
        override fun toProfile() { calls += "profile" }
        override fun closeTopFragment() { calls += "close" }
        override fun toPaidSubscriptions() { calls += "subscriptions" }
    }

    /**
     * Every member reads or writes safeMode, so onSafeModeClick(true) becomes visible through
     * isEnabledFlow.
     */
    private val safeModeManager = object : SafeModeManager {
        override val isEnabledFlow: StateFlow<Boolean> = safeMode
        override fun isEnabled() = safeMode.value
        override fun setEnabled(value: Boolean) { safeMode.value = value }
        override fun setIsNeedShowNotification(isNeedShowNotification: Boolean) = Unit
        override fun handleNotification() = Unit
    }

    private val safeModeRouter = object : SafeModeRouter {
        override fun toMainTab() { calls += "mainTab" }
        override fun closeSafeModeExitScreen() = Unit
        override fun closeSafeModeExitScreenAfterLogout() = Unit
        override fun toSafeModeExitScreen(isNeedLogout: Boolean) { calls += "safeModeExit:$isNeedLogout" }
    }

    /**
     * Only onLogoutClick (with the user id) and onProfileShow record.
     */
    private val events = object : ProfileEventsHandler {
        override fun onScreenShow() = Unit
        override fun onLogoutClick(userId: Long?) { calls += "logoutEvent:$userId" }
        override fun onUserAgreementClick() = Unit
        override fun onProfileShow() { calls += "shown" }
    }

    private val tracker = object : ProfileEventTracker {
        override fun onLogoutClick() = Unit
        override fun onScreenShown() = Unit
        override fun onJuridicalInformationClick() = Unit
    }

    private val safeModeTracker = object : SafeModeAnalyticsTracker {
        override fun onShowEnableSafeModeBanner() = Unit
        override fun onSafeModeBannerClick(source: SafeModeAnalyticsTracker.SafeModeClickSource) = Unit
        override fun onSafeModeEnabled(isEnabled: Boolean, source: SafeModeAnalyticsTracker.SafeModeClickSource) = Unit
        override fun onSafeModeExitSuccess() = Unit
        override fun onSafeModeExitFailed() = Unit
    }

    /**
     * Each call builds a new view model over the shared calls list and safeMode flow.
     */
    private fun viewModel(user: AuthorizedUser?) = ProfileViewModel(
        authorization(user), events, tracker, router, { "2.14.0.301" }, safeModeManager, safeModeRouter, safeModeTracker,
    )

    @Test
    fun showsTheSignedInUserAndLogsOutOnlyOutsideSafeMode() {
        val viewModel = viewModel(AuthorizedUser(7L, "Anna", "https://img/anna.png", null, null))
        // Lets collectors started in init deliver the user before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected state carries the user's avatar URL and name, and safe mode is off.
        assertEquals(ProfileFragmentState(false, "https://img/anna.png", "Anna", false), viewModel.getViewState().value)
        assertEquals("2.14.0", viewModel.getAppVersion())
        // With safe mode off this logs "logoutEvent:7" with the user's id and opens the logout
        // alert.
        viewModel.onLogoutClick()
        // Safe mode turned on from the profile: the flag reaches the card, and logout now leads to the exit screen.
        viewModel.onSafeModeClick(true)
        shadowOf(Looper.getMainLooper()).idle()
        // The flag set through setEnabled has reached the view state.
        assertEquals(true, viewModel.getViewState().value.isSafeModeEnabled)
        // With safe mode on, this logout logs only "safeModeExit:true": no logout event and no
        // alert.
        viewModel.onLogoutClick()
        // "mainTab" comes from onSafeModeClick(true), between the two logouts.
        assertEquals(listOf("shown", "logoutEvent:7", "logoutAlert", "mainTab", "safeModeExit:true"), calls)
    }

    @Test
    fun aGuestIsSentToLoginAndBackToTheProfile() {
        // No looper idling happens here, so the whole guest flow runs synchronously inside the
        // constructor.
        val viewModel = viewModel(null)

        assertEquals(true, viewModel.getViewState().value.isLoading)
        // The expected order is: close the top fragment, start login from "profile", then after
        // the immediate success close again and open the profile. Meanwhile the state stays
        // loading.
        assertEquals(listOf("close", "login:profile", "close", "profile"), calls)
    }
}
