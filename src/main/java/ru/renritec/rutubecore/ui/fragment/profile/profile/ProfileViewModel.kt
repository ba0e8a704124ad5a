/*
 * Drives the profile screen by turning the authorized user and the profile settings state into one
 * ProfileViewState that the UI observes. The init block starts three collectors: pending deeplink
 * actions, the settings manager's state flow, and the authorized user. A missing user yields a
 * reduced settings list, while a present user triggers a profile fetch whose success builds the
 * full list and header. Every state change goes through the private state field, so each copy
 * starts from the latest values. Item callbacks log analytics, then navigate through the router,
 * open dialogs or change settings.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import ru.renritec.analytics.core.manager.AnalyticsManager as AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.rutubecore.utils.configureRenritecImageUrl
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.devices.linkeddeviceslist.analytics.LinkedDevicesEventLogger
import pendingaction.createPendingActionStore
import ru.renritec.rutubecore.analytics.profile.profile.ProfileAnalyticsTracker
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLogger
import ru.renritec.core.ResourcesProvider
import routing.RouterType
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.main.navigation.args.ProfileDeeplinkDestination
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileFetchingException
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManager
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.uikit.main.adapters.settings.options.TextColor
import screenresult.LoggedOutResult
import ru.renritec.multiplatform.shared.analytics.scrolltracker.implementation.AnalyticsScrollTracker
import settings.SettingsItem
import settings.toOptionsItems
import settings.SettingsTextPart
import ru.renritec.thememode.api.ThemeModeDelegate

/**
 * Holds no UI references; the screen reads viewStateFlow and calls the public methods, while all
 * list item behaviour is bound as callbacks inside the items built here.
 */
public class ProfileViewModel(
    private val routerManager: ProfileRouter,
    private val hostProvider: RenritecHostProvider,
    analyticsManager: AnalyticsTracker,
    private val autoplayManager: AutoplayManager,
    private val themeModeDelegate: ThemeModeDelegate,
    private val buildTypeProvider: BuildTypeProvider,
    private val resourcesProvider: ResourcesProvider,
    private val selectThemeManager: SelectThemeManager,
    private val profileEventLogger: ProfileEventLogger,
    private val oldAnalyticsTracker: ProfileAnalyticsTracker,
    private val authorizationManager: AuthorizationManager,
    private val profileSettingsManager: ProfileSettingsManager,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val linkedDevicesEventLogger: LinkedDevicesEventLogger,
    deeplinkAction: ProfileDeeplinkDestination?,
) : ViewModel() {

    /**
     * Created from the constructor's deeplink argument; actions are replaced through
     * setDeeplinkAction, and setReady is switched by handleUser and applyProfileState.
     */
    private val deeplinkManager = createPendingActionStore(deeplinkAction)

    /**
     * Latest state, written synchronously by setViewState so that the next state.copy builds on it
     * even before the flow has emitted it.
     */
    private var state: ProfileViewState = ProfileViewState()

    /**
     * Seeded with the initial state so collectors get a value at once.
     */
    private val mutableViewState: MutableStateFlow<ProfileViewState> = MutableStateFlow(state)
    /**
     * Read-only view of the mutable flow, so only this class can emit.
     */
    internal val viewStateFlow: StateFlow<ProfileViewState>
        get() = mutableViewState.asStateFlow()

    /**
     * Read once at construction, then kept in step by onAutoplayChanged so rebuilt lists show the
     * current switch position without asking the manager again.
     */
    private var autoplayEnabled = autoplayManager.isAutoplayEnabled()

    /**
     * Tracks scroll depth for this screen under a fixed screen path; fed by trackScrollPercent.
     */
    private val scrollTracker = AnalyticsScrollTracker(analyticsManager, "/profile")

    /**
     * All collectors run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        // Logged before any collector starts, so the screen-open event comes before events caused
        // by loading.
        oldAnalyticsTracker.trackScreenOpened()

        // Only a DeviceLinking action carries a user code; any other action opens the linked
        // devices screen with null.
        deeplinkManager.actions().onEach { action ->
            routerManager.toLinkedDevicesScreen((action as? ProfileDeeplinkDestination.DeviceLinking)?.userCode)
        }.launchIn(viewModelScope)

        // Later changes in the settings manager's state rebuild the list and header, not only the
        // result of an explicit fetch.
        profileSettingsManager.stateFlow()
            .collectIn(viewModelScope, ::handleProfileState)

        // The equality passed to distinctUntilChanged decides which user emissions count as a
        // change, so repeated equal users do not refetch the profile.
        authorizationManager.authorizedUser
            .distinctUntilChanged(AuthorizedUserEquality())
            .onEach {
                // handleUser suspends while fetching, so it runs inside onEach and the next user
                // emission waits for it to finish.
                handleUser(it)
            }.launchIn(viewModelScope)
    }

    /**
     * Chooses between the reduced list for no user and a fetch of the full profile for a signed-in
     * user.
     */
    private suspend fun handleUser(user: AuthorizedUser?) {
        // Without an authorized user only the reduced settings list is shown
        if (user == null) {
            // Four entries are shown: settings, info, company history and recommendations, each
            // opening its own screen or page.
            val items = persistentListOf(
                SettingsItem.Action(
                    icon = R.drawable.ic_settings,
                    text = persistentListOf(
                        SettingsTextPart.Text(
                            text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_title),
                        ),
                        SettingsTextPart.Spacer,
                    ),
                    showArrow = true,
                ) { openUnauthorizedSettings() },
                SettingsItem.Action(
                    icon = R.drawable.ic_info,
                    text = persistentListOf(
                        SettingsTextPart.Text(
                            text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_info_title),
                        ),
                        SettingsTextPart.Spacer,
                    ),
                    showArrow = true,
                ) { openInfoScreen() },
                SettingsItem.Action(
                    icon = R.drawable.ic_information,
                    text = persistentListOf(
                        SettingsTextPart.Text(
                            text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_company_history_title),
                        ),
                        SettingsTextPart.Spacer,
                    ),
                    showArrow = true,
                ) { openCompanyHistory() },
                SettingsItem.Action(
                    icon = R.drawable.ic_list,
                    text = persistentListOf(
                        SettingsTextPart.Text(
                            text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_recommendations_title),
                        ),
                        SettingsTextPart.Spacer,
                    ),
                    showArrow = true,
                ) { openRecommendations() },
            )
            // Sets NoAuth and replaces the options, but leaves the header and dialog from the
            // previous state untouched.
            setViewState(
                state.copy(
                    options = items.toOptionsItems(),
                    visibleState = VisibleState.NoAuth,
                )
            )
            // Clearing the pending action and marking the store not ready keeps a deeplink from
            // being routed while nobody is signed in.
            setDeeplinkAction(null)
            deeplinkManager.setReady(false)
            return
        }

        // Loading is shown first; it is replaced by Data on success or by showErrorDialog on a
        // handled failure.
        setViewState(
            state.copy(
                visibleState = VisibleState.Loading,
            )
        )

        // fetchProfile returns a Result: success goes straight to applyProfileState, failure is
        // matched by exception type.
        profileSettingsManager.fetchProfile().onSuccess(::applyProfileState).onFailure { error ->
            if (error is ProfileFetchingException) {
                // The when is exhaustive over three ProfileFetchingException subtypes; each one
                // picks its dialog text.
                when (error) {
                    is ProfileFetchingException.Default -> {
                        // Default shows a generic message from resources with no title text.
                        showErrorDialog(
                            title = "",
                            message = resourcesProvider.getString(R.string.renritec_profile_error_default),
                        )
                    }

                    is ProfileFetchingException.ResponseMessage -> {
                        // ResponseMessage shows the detail text carried by the exception itself.
                        showErrorDialog(
                            title = "",
                            message = error.detail,
                        )
                    }

                    is ProfileFetchingException.SocketTimeout -> {
                        // SocketTimeout is the only case that supplies both a title and a message
                        // from resources.
                        showErrorDialog(
                            title = resourcesProvider.getString(R.string.renritec_common_socket_timeout_title),
                            message = resourcesProvider.getString(R.string.renritec_common_socket_timeout_message),
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the full signed-in list from the current theme mode, autoplay flag and build type;
     * called again whenever those shown values must refresh.
     */
    private fun buildSettingsItems(): ImmutableList<SettingsItem> {
        // The when is exhaustive over DAY, NIGHT and SYSTEM, so a new ThemeMode value forces this
        // mapping to be extended.
        val themeName = when (themeModeDelegate.themeMode) {
            ThemeMode.DAY -> resourcesProvider.getString(R.string.renritec_profile_theme_mode_day)
            ThemeMode.NIGHT -> resourcesProvider.getString(R.string.renritec_profile_theme_mode_night)
            ThemeMode.SYSTEM -> resourcesProvider.getString(R.string.renritec_profile_theme_mode_system)
        }

        // listOfNotNull drops the conditional last entry, so production builds get one item fewer
        // than other builds.
        val items = listOfNotNull(
            SettingsItem.Switch(
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_autoplay_title),
                    )
                ),
                checked = autoplayEnabled,
                callback = ::onAutoplayChanged
            ),
            SettingsItem.Action(
                icon = R.drawable.ic_repeat,
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_rewind_title),
                    ),
                    SettingsTextPart.Spacer,
                ),
                showArrow = true,
            ) { openRewindSettings() },
            SettingsItem.Action(
                icon = R.drawable.ic_theme_mode,
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_theme_mode_title),
                    ),
                    SettingsTextPart.Text(themeName, false, TextColor.Secondary),
                    SettingsTextPart.Spacer,
                ),
                showArrow = true,
            ) { openThemeSelector() },
            SettingsItem.Action(
                icon = R.drawable.ic_my_settings,
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_settings_title),
                    ),
                    SettingsTextPart.Spacer,
                ),
                showArrow = true,
            ) { openProfileSettings() },
            SettingsItem.Action(
                icon = R.drawable.ic_share_outline_24,
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_share_channel),
                    )
                ),
                showArrow = true,
            ) { onShareChannel() },
            SettingsItem.Action(
                icon = R.drawable.ic_device,
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_linked_devices_title),
                    ),
                    SettingsTextPart.Spacer,
                ),
                showArrow = true,
            ) { openLinkedDevices() },
            SettingsItem.Action(
                icon = R.drawable.ic_information,
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_company_history_title),
                    ),
                    SettingsTextPart.Spacer,
                ),
                showArrow = true,
            ) { openCompanyHistory() },
            SettingsItem.Header(
                text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_info_title),
            ),
            SettingsItem.Action(
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_info_agreement),
                    ),
                    SettingsTextPart.Spacer,
                ),
                callback = ::openAgreement
            ),
            SettingsItem.Action(
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_info_policy),
                    ),
                    SettingsTextPart.Spacer,
                ),
                callback = ::openPrivacyPolicy
            ),
            SettingsItem.Action(
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_info_references),
                    ),
                    SettingsTextPart.Spacer,
                ),
                callback = ::openReferences
            ),
            SettingsItem.Action(
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_common_about_app),
                    ),
                    SettingsTextPart.Spacer,
                ),
                callback = ::showAboutApp
            ),
            SettingsItem.Action(
                text = persistentListOf(
                    SettingsTextPart.Text(
                        text = resourcesProvider.getString(R.string.renritec_profile_unauthorized_settings_recommendations_title),
                    ),
                    SettingsTextPart.Spacer,
                ),
                callback = ::openRecommendations
            ),
            if (!buildTypeProvider.isProductionBuild()) {
                // The debug panel entry is added only when the build is not a production build.
                SettingsItem.Action(
                    icon = R.drawable.ic_settings2_24dp,
                    text = persistentListOf(
                        SettingsTextPart.Text(
                            text = resourcesProvider.getString(R.string.renritec_profile_debug_panel_settings_title),
                        ),
                        SettingsTextPart.Spacer,
                    ),
                    showArrow = true,
                ) { openDebugPanel() }
            } else {
                // Null here is removed by listOfNotNull rather than shown as an empty row.
                null
            }
        )
        // Converts to an ImmutableList so the UI can treat the list as stable.
        return items.toImmutableList()
    }

    /**
     * Target of the state flow collector; it applies every emitted state in the same way as a
     * successful fetch.
     */
    private fun handleProfileState(profileState: ProfileSettingsState) {
        applyProfileState(profileState)
    }

    /**
     * Rebuilds options and the header from one settings state, switches to Data and updates
     * deeplink readiness.
     */
    private fun applyProfileState(profileState: ProfileSettingsState) {
        // Items are rebuilt here so the theme name and autoplay switch match the current values.
        val items = buildSettingsItems()

        // The channel may be null; every header field falls back when it is.
        val profile = profileState.channel
        // Title falls back to empty text, and subtitle prefers login, then email, then empty text.
        // The avatar URL is resized to the M size, and isOfficial is false when there is no
        // channel.
        setViewState(
            state.copy(
                options = items.toOptionsItems(),
                visibleState = VisibleState.Data,
                profileHeaderViewState = ProfileHeaderState(
                    title = profile?.name.orEmpty(),
                    subtitle = profileState.login ?: profileState.email.orEmpty(),
                    avatar = profile?.info?.avatarUrl?.let { rawUrl ->
                        rawUrl.configureRenritecImageUrl(RenritecImageSize.M)
                    }.orEmpty(),
                    isOfficial = profile?.isVerified ?: false,
                ),
            )
        )

        // Deeplinks become ready only once a state with a channel has been applied; a state
        // without one marks the store not ready again.
        deeplinkManager.setReady(profileState.channel != null)
    }

    /**
     * Also called internally with null when no user is signed in, which clears any pending
     * deeplink.
     */
    public fun setDeeplinkAction(action: ProfileDeeplinkDestination?) {
        deeplinkManager.setAction(action)
    }

    /**
     * Field first, emission second: the coroutine emits the exact object passed in, so a later
     * call cannot alter what this one emits.
     */
    private fun setViewState(viewState: ProfileViewState) {
        state = viewState
        viewModelScope.launch {
            mutableViewState.emit(viewState)
        }
    }

    /**
     * Moves visibleState to Data so the Loading set by handleUser is replaced while the dialog
     * shows.
     */
    private fun showErrorDialog(
        title: String,
        message: String,
    ) {
        // Uses the platform's standard OK string for the only button.
        val confirmButtonText = resourcesProvider.getString(android.R.string.ok)
        // Confirming calls hideDialog, which resets dialogState to None.
        setViewState(
            state.copy(
                visibleState = VisibleState.Data,
                dialogState = ProfileDialogState.ErrorDialog(
                    title = title,
                    message = message,
                    confirmButtonText = confirmButtonText,
                    onConfirm = ::hideDialog
                ),
            )
        )
    }

    /**
     * Dismiss handler of the exit dialog: it closes the dialog first, then logs the cancel event.
     */
    private fun onExitCancelClick() {
        setViewState(
            state.copy(
                dialogState = ProfileDialogState.None,
            )
        )
        profileEventLogger.onCancelLogoutPopupClickEvent()
    }

    private fun openInfoScreen() {
        routerManager.toInfoScreen()
    }

    /**
     * Logs to both the new event logger and the older tracker before navigating, so both record
     * the click.
     */
    public fun onChannelSettingsClick() {
        profileEventLogger.onChannelSettingsClick()

        oldAnalyticsTracker.onChannelSettingsClick()

        routerManager.toChannelSettings()
    }

    /**
     * Delegates back navigation to the router without any state change.
     */
    public fun onBack() {
        routerManager.back()
    }

    /**
     * Keeps the local flag, the persisted setting and both analytics trackers in step for one
     * toggle.
     */
    private fun onAutoplayChanged(enabled: Boolean) {
        // Updated first so any list rebuilt afterwards shows the new value.
        autoplayEnabled = enabled
        autoplayManager.setAutoplayEnabled(enabled)
        oldAnalyticsTracker.logAutoplay(enabled)
        profileEventLogger.onAutoplayClick(enabled)
    }

    /**
     * Logs the click, then opens the theme menu in viewModelScope; the callback rebuilds the items
     * so the theme row shows the newly chosen mode name.
     */
    private fun openThemeSelector() {
        profileEventLogger.onThemeClick()
        selectThemeManager.showSelectThemeMenu(viewModelScope) { refreshSettingsItems() }
    }

    /**
     * Builds a share link from the current settings state rather than from the view state.
     */
    private fun onShareChannel() {
        oldAnalyticsTracker.logProfileShare()
        // Reads the flow's current value synchronously, so no collection is needed.
        val profileState = profileSettingsManager.stateFlow().value
        // drop(1) removes the first character of the stored channel URL before it is joined to the
        // host; for example "/c/x" becomes "c/x". A null URL or channel gives empty text.
        val url = profileState.channel?.info?.url?.drop(1).orEmpty()
        // With an empty path the link falls back to the channel id; a null channel makes the id
        // text read "null" through string interpolation.
        val shareUrl = if (url.isNotEmpty()) {
            hostProvider.renritecHost + url
        } else {
            "${hostProvider.renritecHost}channel/${profileState.channel?.id}"
        }
        // Hands the finished link to the router for the share action.
        routerManager.toShareUrl(shareUrl)
    }

    /**
     * Confirm handler of the exit dialog: analytics first, then logout, then the logged-out result
     * is dispatched, and finally the dialog is cleared.
     */
    private fun onLogout() {
        profileEventLogger.onLogoutBottomPopupClickEvent()

        oldAnalyticsTracker.onProfileLogout()
        profileEventLogger.onSuccessLogout()

        // Logging out changes the authorized user source; handleUser is what builds the reduced
        // list when a null user is emitted.
        authorizationManager.logout()
        // Dispatches a result so that whatever listens to the result dispatcher can react to the
        // logout.
        screenResultDispatcher.dispatchResult(LoggedOutResult)
        // Clears the exit dialog so it does not stay on screen after confirming.
        setViewState(
            state.copy(dialogState = ProfileDialogState.None)
        )
    }

    /**
     * Navigates by route type rather than through a dedicated router method.
     */
    public fun openAccountPicker() {
        routerManager.navigateTo(
            RouterType.Auth.AccountPicker
        )
    }

    private fun openDebugPanel() {
        routerManager.toDebugPanelScreen()
    }

    /**
     * Logs to both analytics paths, then opens the about screen.
     */
    private fun showAboutApp() {
        profileEventLogger.onAboutClick()
        oldAnalyticsTracker.trackAboutAppClick()
        routerManager.toAboutAppScreen()
    }

    /**
     * Opens a fixed external page through the router after logging the click.
     */
    private fun openPrivacyPolicy() {
        profileEventLogger.onPrivacyPolicyClick()
        routerManager.openUrl("https://renritec.ru/info/privacy/")
    }

    /**
     * Unlike the other external links, this one sends no analytics event.
     */
    private fun openRecommendations() {
        routerManager.openUrl("https://renritec.ru/info/recommendations/")
    }

    private fun openReferences() {
        profileEventLogger.onReferencesClick()

        routerManager.toReferencesScreen()
    }

    /**
     * Shared by both the reduced and the full list; logs before opening the page.
     */
    private fun openCompanyHistory() {
        profileEventLogger.logCompanyHistoryClick()

        routerManager.openUrl("https://renritec.ru/info/about_company/#history")
    }

    private fun openAgreement() {
        profileEventLogger.onAgreementClick()

        routerManager.openUrl("https://renritec.ru/info/agreement/")
    }

    private fun openRewindSettings() {
        profileEventLogger.onRewindClick()

        routerManager.toRewindSettingsScreen()
    }

    private fun openProfileSettings() {
        profileEventLogger.onProfileSettingsClick()

        routerManager.toProfileSettingsScreen()
    }

    /**
     * Only shows the dialog; logout itself waits for the confirm callback, which calls onLogout,
     * while dismiss calls onExitCancelClick.
     */
    public fun showExitConfirmation() {
        profileEventLogger.onLogoutBottomClickEvent()

        setViewState(
            state.copy(
                dialogState = ProfileDialogState.ExitDialog(
                    title = resourcesProvider.getString(R.string.renritec_common_confirm_exit_dialog_title),
                    message = resourcesProvider.getString(R.string.renritec_common_confirm_exit_dialog_message),
                    confirmButtonText = resourcesProvider.getString(R.string.renritec_common_confirm_exit_dialog_positive),
                    dismissButtonText = resourcesProvider.getString(R.string.renritec_common_confirm_exit_dialog_negative),
                    onConfirm = {
                        onLogout()
                    },
                    onDismiss = {
                        onExitCancelClick()
                    }
                )
            )
        )
    }

    /**
     * Logs to both loggers, then opens the screen with a null user code, unlike the deeplink path,
     * which may pass one.
     */
    private fun openLinkedDevices() {
        linkedDevicesEventLogger.logOpenFromProfile()
        profileEventLogger.logLinkedDevicesClick()

        routerManager.toLinkedDevicesScreen(null)
    }

    /**
     * Rebuilds only the options inside the flow's current value, leaving the header, dialog and
     * visible state as they are.
     */
    private fun refreshSettingsItems() {
        mutableViewState.update { current ->
            current.copy(
                options = buildSettingsItems().toOptionsItems(),
            )
        }
    }

    /**
     * Forwards the scroll percentage to the screen's scroll tracker.
     */
    public fun trackScrollPercent(percent: ScrolledPercent) {
        scrollTracker.track(percent)
    }

    /**
     * Keeps every other field of the current state and resets only the dialog.
     */
    private fun hideDialog() {
        setViewState(
            state.copy(
                dialogState = ProfileDialogState.None,
            )
        )
    }

    /**
     * Reached only from the reduced list shown when no user is signed in.
     */
    private fun openUnauthorizedSettings() {
        routerManager.toUnauthorizedSettingsScreen()
    }
}
