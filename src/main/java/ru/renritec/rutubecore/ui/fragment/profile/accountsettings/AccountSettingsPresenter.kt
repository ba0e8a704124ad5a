/*
 * Drives the account settings screen by deciding whether a user is logged in, loading the profile
 * and the multipass profile through the shared repository when they are not cached, and then
 * pushing either the authorized or the anonymous option list to the view. Control enters from
 * init, again whenever authorization changes, and again after a theme is picked, and each path
 * ends in viewState.setData or an error dialog. The repository also calls back through
 * onProfileChanged, so both listeners are detached in onDestroy. Option rows hold lambdas that
 * send clicks to the root presenter, to the analytics loggers, or to the autoplay flag kept in
 * autoplayDelegate.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

import android.content.Context
import android.webkit.CookieManager
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.net.SocketTimeoutException
import javax.inject.Inject
import org.koin.java.KoinJavaComponent
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.analytics.old.core.toAeValue
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileGetRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.model.ActionOption
import ru.renritec.rutubecore.ui.fragment.profile.model.DataOption
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions
import ru.renritec.rutubecore.ui.fragment.profile.model.ToggleOption
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository
import ru.renritec.rutubecore.utils.log
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate

@InjectViewState
class AccountSettingsPresenter(
    val rootPresenter: RootPresenter,
    _profile: RtProfileResponse?
) :
    MvpPresenter<AccountSettingsView>(),
    ProfileSettingsRepository.IProfileChangedListener {

    /**
     * Resolved from Koin only on the first getThemeModeDelegate call, which happens when an option
     * list is first built, while the other dependencies come from the component injection in init.
     */
    private val themeModeDelegateLazy = KoinJavaComponent.inject(ThemeModeDelegate::class.java)

    /**
     * These lateinit fields are filled by RtApp.component.inject(this) at the start of init, and
     * any read before that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var repository: ProfileSettingsRepository

    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger

    @Inject
    internal lateinit var mainAppAnalyticsManager: IAnalyticsManager

    @Inject
    internal lateinit var nextVideoManager: NextVideoManager

    /**
     * On sign-out (user is null) the cached profiles are cleared so that fetchProfile and
     * handleMultipassProfile cannot reuse the old account's data. When the user only switches
     * accounts, the cache is kept, and the id comparison in handleMultipassProfile decides what is
     * shown.
     */
    private val authListener = object : AuthorizationChangeListener {
        override fun onAuthChanged(
            user: AuthorizedUser?,
            previousUser: AuthorizedUser?
        ) {
            if (user == null) {
                repository.profile = null
                repository.multipassProfile = null
            }
            initProfile()
        }
    }

    /**
     * Local copy of the autoplay setting that the toggles read through their isChecked lambda. It
     * is only changed through setAutoplayDelegate, which also writes the value to
     * nextVideoManager.
     */
    private var autoplayDelegate = false

    init {
        // Must run first, because every following line in init uses an injected field.
        RtApp.component.inject(this)

        authorizationManager.addListener(authListener)
        repository.setOnProfileChangedListener(this)

        mainAppAnalyticsLogger.onScreenSettings()

        initProfile()

        // Reading this after initProfile still works for the toggles, because isChecked reads the
        // field each time it is invoked rather than when the option is built.
        autoplayDelegate = nextVideoManager.isAutoplayEnabled()
    }

    /**
     * Without these removals the authorization manager and the repository would keep calling into
     * this destroyed presenter's viewState.
     */
    override fun onDestroy() {
        super.onDestroy()
        authorizationManager.removeListener(authListener)
        repository.removeOnProfileChangedListener(this)
    }

    private fun getThemeModeDelegate() = themeModeDelegateLazy.value

    /**
     * Uses the authorized option list even when profileResponse is null.
     */
    override fun onProfileChanged(profileResponse: RtProfileResponse?) {
        viewState.setData(profileResponse, repository.multipassProfile?.phone_number, options())
    }

    /**
     * A cached profile skips the network and goes straight to the multipass check. onFinally is
     * empty, so after a successful load it is handleMultipassProfile that turns the loader off,
     * and on error the onError branch does it.
     */
    private fun fetchProfile() {
        if (repository.profile == null) {
            viewState.showLoader(true)

            repository.fetchAllProfiles(
                onSuccess = { handleMultipassProfile() },
                onError = {
                    viewState.showLoader(false)
                    handleResponseError(it)
                },
                onFinally = {}
            )
        } else {
            handleMultipassProfile()
        }
    }

    /**
     * Shows authorized data only when the user is logged in, a profile is cached, and its id
     * equals the authorized user's id. For example, a cached profile with id 5 and an authorized
     * userId of 7 falls through to the anonymous options. A missing multipass profile triggers a
     * request whose loader is hidden in onFinally whether it succeeds or fails.
     */
    private fun handleMultipassProfile() {
        if (authorizationManager.isLoggedIn() && repository.profile != null &&
            repository.profile?.id == authorizationManager.authorizedUser?.userId
        ) {
            if (repository.multipassProfile == null) {
                viewState.showLoader(true)

                repository.executeRequest(
                    RtMultipassProfileGetRequest(),
                    onSuccess = { },
                    onError = { handleResponseError(it) },
                    onFinally = { viewState.showLoader(false) })
            } else {
                viewState.showLoader(false)
                showAuthorizedData()
            }
        } else {
            viewState.showLoader(false)
            showNoAuthData()
        }
    }

    /**
     * Checks are made in priority order: a socket timeout first, then a non-blank detail, which
     * only RtUpdateVisitorResponse can supply, then the generic text. A detail of "   " trims to
     * empty and so gets the generic message.
     */
    private fun handleResponseError(response: BaseResponse) {
        var detail: String? = null
        if (response is RtUpdateVisitorResponse) {
            detail = response.detail
        }

        if (response.exception is SocketTimeoutException) {
            val title = context.getString(R.string.info_network_timeout_msg_header)
            val message = context.getString(R.string.info_network_timeout_msg_body)
            viewState.showErrorDialog(title, message)
        } else if (detail != null && detail.trim().isNotEmpty()) {
            viewState.showErrorDialog(message = detail)
        } else {
            val message = context.getString(R.string.something_wrong_description)
            viewState.showErrorDialog(message = message)
        }
    }

    /**
     * Shared entry point for init, authorization changes and theme selection, so each of these
     * rebuilds the option list.
     */
    internal fun initProfile() {
        if (authorizationManager.isLoggedIn()) {
            fetchProfile()
        } else {
            showNoAuthData()
        }
    }

    private fun showNoAuthData() {
        viewState.setData(null, null, noAuthOptions())
    }

    private fun showAuthorizedData() {
        viewState.setData(
            repository.profile,
            repository.multipassProfile?.phone_number,
            options()
        )
    }

    fun onAuthClick() {
        // Passes this class's simple name as the argument to openAuth.
        rootPresenter.openAuth(AccountSettingsPresenter::class.java.simpleName)
    }

    /**
     * A new list is built on each call, so the theme row's data label is evaluated eagerly with
     * the theme mode current at build time, while the autoplay state is read lazily. This list
     * adds a profile settings row that noAuthOptions lacks, and its feedback row logs an analytics
     * event before opening mail.
     */
    fun options() = mutableListOf<SettingsOptions>(
        ToggleOption(
            icon = R.drawable.play_list_icon_24,
            title = R.string.profile_autoplay_option_title,
            onToggle = { setAutoplayDelegate(it) },
            isChecked = { autoplayDelegate },
        ),
        ActionOption(
            icon = R.drawable.rewind_list_icon_24,
            title = R.string.profile_rewind_option_title,
            onClick = { rootPresenter.openRewindSettings() }
        ),
        DataOption(
            icon = R.drawable.ic_select_theme,
            title = R.string.profile_theme_selection_title,
            data = when (getThemeModeDelegate().getThemeMode()) {
                ThemeMode.DAY -> context.getString(R.string.profile_theme_selection_light)
                ThemeMode.NIGHT -> context.getString(R.string.profile_theme_selection_dark)
                ThemeMode.SYSTEM -> context.getString(R.string.profile_theme_selection_system)
            },
            action = { rootPresenter.selectThemeMode { initProfile() } },
            showDivider = true,
            startIconAllignement = true
        ),
        ActionOption(
            icon = R.drawable.profile_list_icon_24,
            title = R.string.profile_config_option_title,
            onClick = { rootPresenter.openProfileSettings(repository.profile) }
        ),
        ActionOption(
            icon = R.drawable.feedback_list_icon_24,
            title = R.string.profile_feedback_option_title,
            onClick = {
                mainAppAnalyticsLogger.onShowWebView("help@portal.example")
                viewState.mailTo("help@portal.example")
            }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_info_option_title,
            onClick = { },
            showIcon = false,
            showDivider = false,
            isHeader = false
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_user_agreement_option_title,
            onClick = { rootPresenter.showBrowser("https://portal.example/info/agreement/") }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_privacy_policy_option_title,
            onClick = { rootPresenter.showBrowser("https://portal.example/info/privacy/") }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_references_option_title,
            onClick = { rootPresenter.openReferences() }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_about_option_title,
            onClick = { rootPresenter.showBrowser("https://portal.example/info/about_company/#history") }
        ),
    )

    /**
     * listOfNotNull drops any entry that becomes null, which is how a row wrapped in takeIf is
     * left out. Unlike options(), this list has no profile settings row, and its feedback row
     * sends no analytics event.
     */
    private fun noAuthOptions() = listOfNotNull<SettingsOptions>(
        ToggleOption(
            icon = R.drawable.play_list_icon_24,
            title = R.string.profile_autoplay_option_title,
            onToggle = { setAutoplayDelegate(it) },
            isChecked = { autoplayDelegate },
        ),
        ActionOption(
            icon = R.drawable.rewind_list_icon_24,
            title = R.string.profile_rewind_option_title,
            onClick = { rootPresenter.openRewindSettings() }
        ),
        DataOption(
            icon = R.drawable.ic_select_theme,
            title = R.string.profile_theme_selection_title,
            data = when (getThemeModeDelegate().getThemeMode()) {
                ThemeMode.DAY -> context.getString(R.string.profile_theme_selection_light)
                ThemeMode.NIGHT -> context.getString(R.string.profile_theme_selection_dark)
                ThemeMode.SYSTEM -> context.getString(R.string.profile_theme_selection_system)
            },
            action = { rootPresenter.selectThemeMode { initProfile() } },
            showDivider = true,
            startIconAllignement = true
        ),
        ActionOption(
            icon = R.drawable.feedback_list_icon_24,
            title = R.string.profile_feedback_option_title,
            onClick = { viewState.mailTo("help@portal.example") }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_info_option_title,
            onClick = { },
            showIcon = false,
            showDivider = false,
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_user_agreement_option_title,
            onClick = { rootPresenter.showBrowser("https://portal.example/info/agreement/") }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_privacy_policy_option_title,
            onClick = { rootPresenter.showBrowser("https://portal.example/info/privacy/") }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_references_option_title,
            onClick = { rootPresenter.openReferences() }
        ),
        ActionOption(
            icon = -1,
            title = R.string.profile_about_option_title,
            onClick = { rootPresenter.showBrowser("https://portal.example/info/about_company/#history") }
        ),
        // The debug panel entry is built but never shown
        ActionOption(
            icon = R.drawable.debug_panel_list_icon_24,
            title = R.string.debug_panel_option_title,
            onClick = { rootPresenter.openDebugPanel() }
        ).takeIf { false }
    )

    fun clearSearchHistory() {
        viewState.showClearHistorySuccessToast()
    }

    /**
     * A failure while clearing WebView cookies is only logged, so the logout itself still goes
     * ahead.
     */
    fun logout() {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } catch (e: Exception) {
            log(e.message ?: e.toString())
        }
        // Reports the logout to analytics before the state changes.
        onLogoutConfirmButtonClick()
        // Removed before authorizationManager.logout, so this presenter's listener is no longer
        // registered while logout runs and cannot trigger initProfile or clear the repository from
        // here.
        authorizationManager.removeListener(authListener)
        authorizationManager.logout()
        // Closes the screen once the user is logged out.
        rootPresenter.closePopFragment()
    }

    private fun onLogoutConfirmButtonClick() {
        mainAppAnalyticsLogger.onProfileLogout()
    }

    /**
     * Updates the field that the toggles read, stores the choice with nextVideoManager, and sends
     * the analytics event, so the UI and the stored setting stay in sync.
     */
    private fun setAutoplayDelegate(value: Boolean) {
        autoplayDelegate = value
        nextVideoManager.setAutoOpenNext(value)
        logAutoplay(value)
    }

    fun onChannelsSettingsClick() {
        mainAppAnalyticsLogger.onChannelSettingsClick()
    }

    /**
     * Sends a play_auto event with no category; the user id and install UUID come from
     * rootPresenter, and auto carries the new toggle state converted with toAeValue.
     */
    private fun logAutoplay(value: Boolean) {
        val params = mapOf(
            "user_id" to rootPresenter.getUserId(),
            "cid" to rootPresenter.sharedPrefs.getInstallUUID(),
            "video_id" to "",
            "auto" to value.toAeValue(),
        )

        mainAppAnalyticsManager.sendEvent(
            AEvent(
                name = "play_auto",
                category = null,
                params = params
            )
        )
    }

    companion object
}
