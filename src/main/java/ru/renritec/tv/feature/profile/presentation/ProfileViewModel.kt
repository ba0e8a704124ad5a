/*
 * Drives the TV profile screen: on creation it either fills state from the authorized user or
 * redirects to login, then mirrors the safe-mode flow into state. State lives in one
 * MutableStateFlow, written through viewState and exposed read-only by getViewState. Click
 * handlers report analytics, then navigate via ProfileRouter or SafeModeRouter.
 */
package ru.renritec.tv.feature.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler
import ru.renritec.tv.feature.profile.navigation.ProfileRouter

class ProfileViewModel(
    private val authorizationManager: AuthorizationManager,
    private val profileEventsHandler: ProfileEventsHandler,
    private val profileEventTracker: ProfileEventTracker,
    private val router: ProfileRouter,
    private val appVersionProvider: AppVersionProvider,
    private val safeModeManager: SafeModeManager,
    private val safeModeRouter: SafeModeRouter,
    private val safeModeAnalyticsTracker: SafeModeAnalyticsTracker,
) : ViewModel() {

    private val _viewState = MutableStateFlow(ProfileFragmentState())
    /**
     * Each assignment replaces the whole state and emits it to collectors.
     */
    var viewState: ProfileFragmentState
        get() = _viewState.value
        set(value) {
            _viewState.value = value
        }

    internal fun getViewState(): StateFlow<ProfileFragmentState> = _viewState.asStateFlow()

    init {
        // loadUserInfo builds a state with the safe-mode flag at its default false, so it must run
        // before observation starts or it would reset that flag.
        loadUserInfo()
        observeOnSafeMode()
    }

    fun loadUserInfo() {
        val user = authorizationManager.authorizedUser.value
        // A logged-out status and a null user both lead to login; only a present user fills state
        // and sends the profile-show event.
        when {
            !authorizationManager.isLoggedIn() -> startLogin()
            user == null -> startLogin()

            else -> {
                viewState = ProfileFragmentState(
                    isLoading = false,
                    avatarUrl = user.avatarUrl.orEmpty(),
                    username = user.userName
                )
                sendProfileShowAnalyticsEvent()
            }
        }
    }

    fun startLogin() {
        // The profile screen closes before login opens; on success the callback closes the top
        // fragment and reopens profile.
        router.closeTopFragment()
        router.startLogin(false,
            successAuthCallback = { _, _ ->
                router.closeTopFragment()
                router.toProfile()
            },
            sourceAnalyticsName = "profile")
    }

    fun onSafeModeClick(isEnabled: Boolean) {
        // Tracked before branching, so both directions are reported; disabling goes to an exit
        // screen without logout.
        safeModeAnalyticsTracker.onSafeModeEnabled(isEnabled, SafeModeAnalyticsTracker.SafeModeClickSource.PROFILE_SCREEN)
        if (isEnabled) {
            safeModeManager.setEnabled(true)
            safeModeManager.setIsNeedShowNotification(true)
            safeModeRouter.toMainTab()
        } else {
            safeModeRouter.toSafeModeExitScreen(isNeedLogout = false)
        }
    }

    internal fun onLogoutClick() {
        // In safe mode, logout goes through the exit screen and none of the logout analytics below
        // are sent.
        if (safeModeManager.isEnabled()) {
            safeModeRouter.toSafeModeExitScreen(isNeedLogout = true)
        } else {
            val id = authorizationManager.authorizedUser.value?.userId
            profileEventsHandler.onLogoutClick(id)
            profileEventTracker.onLogoutClick()
            router.toEnsureLogoutAlert()
        }
    }

    internal fun onUserAgreementClick() {
        profileEventsHandler.onUserAgreementClick()
        profileEventTracker.onJuridicalInformationClick()
        router.openTerms("about_company")
    }

    internal fun toPaidSubscriptions() {
        router.toPaidSubscriptions()
    }

    internal fun sendScreenShowAnalyticsEvent() {
        profileEventsHandler.onScreenShow()
        // The handler event is always sent; the tracker event only when logged in.
        if (authorizationManager.isLoggedIn()) {
            profileEventTracker.onScreenShown()
        }
    }

    internal fun getAppVersion(): String {
        // Drops the last dot segment: 1.2.3 gives 1.2, and a version without a dot is returned
        // whole.
        return appVersionProvider().substringBeforeLast('.')
    }

    fun sendProfileShowAnalyticsEvent() {
        profileEventsHandler.onProfileShow()
    }

    private fun observeOnSafeMode() {
        // Each emission copies current state, changing only the flag; collection ends when
        // viewModelScope is cleared.
        safeModeManager.isEnabledFlow.onEach { isSafeModeEnabled ->
            viewState = viewState.copy(isSafeModeEnabled = isSafeModeEnabled)
        }.launchIn(viewModelScope)
    }

    companion object
}
