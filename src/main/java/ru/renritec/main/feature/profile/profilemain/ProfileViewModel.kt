/*
 * Drives the profile screen by keeping one view state (option rows, header, visibility state,
 * dialog) in a StateFlow that the UI reads. Construction subscribes, in viewModelScope, to profile
 * settings, the authorized user, the paid-subscription tariff and pending deeplinks. A null user
 * switches the screen to the unauthorized stub and turns deeplink handling off. A signed-in user
 * triggers a profile fetch that ends either in a data state or in an error dialog, and profile
 * presence decides whether queued deeplinks may be handled. Row clicks navigate through
 * routerManager, and user actions are reported to commonManager.
 */
package ru.renritec.main.feature.profile.profilemain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.icerock.moko.resources.StringResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.core.deeplink.PendingDeeplinkHandler
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.AnalyticsScrollTracker
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsStateHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.ProductTariffState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileFetchingException
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/**
 * PendingDeeplinkHandler is implemented by delegation to deepLinkManager, so the unqualified
 * setDeeplink and setHandleDeeplinkAvailability calls below act on that same instance whose
 * pendingDeeplinkFlow is observed.
 */
internal class ProfileViewModel(
    private val deepLinkManager: ProfileDeeplinkManager,
    private val scrollTracker: AnalyticsScrollTracker,
    private val resourcesProvider: ResourcesProvider,
    private val buildTypeProvider: BuildTypeProvider,
    private val profileSettingsManager: ProfileSettingsManager,
    private val featureProvider: CoreFeatureProvider,
    private val routerManager: RouterManager,
    private val paidSubscriptionsStateHolder: PaidSubscriptionsStateHolder,
    private val commonManager: CommonManager,
    private val authorizationManager: AuthorizationManager,
) : ViewModel(), PendingDeeplinkHandler<ProfileDeeplinkDestination> by deepLinkManager {

    /**
     * The initial state shows the unauthorized option rows under a Loading state with an empty
     * header until the user flow or the profile flow emits; optionsForAuthStub can run here
     * because it only touches constructor parameters.
     */
    private val mutableViewStateFlow: MutableStateFlow<ProfileViewState> = MutableStateFlow(
        value = ProfileViewState(
            options = optionsForAuthStub(),
            header = ProfileHeaderState.Empty,
            state = VisibleState.Loading,
        ),
    )
    /**
     * Read-only view of the same underlying flow, so the UI cannot write state directly.
     */
    val viewStateFlow: StateFlow<ProfileViewState>
        get() = mutableViewStateFlow.asStateFlow()

    /**
     * Each assignment replaces the whole state; callers build the new value with copy from the
     * current value read through the getter, so fields they do not name (for example dialog or
     * header) carry over.
     */
    private var viewState: ProfileViewState
        get() = mutableViewStateFlow.value
        set(value) {
            mutableViewStateFlow.update { value }
        }

    /**
     * Bound directly into the paid-subscriptions row, so tariff updates change that row's text
     * without rebuilding the option list; it starts as Place with empty text until the tariff
     * holder emits.
     */
    val productTariffStateFlow = MutableStateFlow<SettingsOptionsComponent.TextWithUpdatableInfo.InfoState>(
        SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Place(
            data = "",
        )
    )

    /**
     * Built once at construction, for example appVersion "1.2.3" and versionCode 45 give "Версия
     * 1.2.3 (45)".
     */
    val appVersion: String =
        "Версия ${commonManager.appVersion} (${commonManager.versionCode})"

    /**
     * The init block sits after every property initializer because property initializers and init
     * blocks run in text order; the collectors started here write to mutableViewStateFlow and
     * productTariffStateFlow, which must already exist when a collector runs its first emission.
     */
    init {
        initObservers()
        observeOnDeeplinkPendingAction()
    }

    private fun initObservers() {
        // Every profile-settings emission rebuilds the options and header, independently of the
        // fetch started in handleUser.
        profileSettingsManager.profileSettingsStateFlow
            .onEach(::handleProfileState)
            .launchIn(viewModelScope)
        // handleUser suspends during the fetch, so onEach finishes one user's fetch before the
        // next user emission is processed.
        authorizationManager.userFlow
            .onEach(::handleUser)
            .launchIn(viewModelScope)
        viewModelScope.launch {
            // Maps each tariff state to the row's info text: Place gets a localized default-tab
            // string, while the other states carry their own text.
            paidSubscriptionsStateHolder.stateFlow.collect { tariffState ->
                productTariffStateFlow.value = when (tariffState) {
                    is ProductTariffState.Default -> {
                        SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Default(data = tariffState.state)
                    }
                    is ProductTariffState.Place -> {
                        SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Place(
                            data = resourcesProvider.getString(MR.strings.profile_paid_subscriptions_default_tab)
                        )
                    }
                    is ProductTariffState.Price -> {
                        SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Default(data = tariffState.state)
                    }
                    is ProductTariffState.TariffDeprecatedTranslations -> {
                        // This state supplies its text from the tab field instead of state.
                        SettingsOptionsComponent.TextWithUpdatableInfo.InfoState.Default(data = tariffState.tab)
                    }
                }
            }
        }
    }

    private fun observeOnDeeplinkPendingAction() {
        // Pending deeplinks are turned into navigation: DeviceLinking opens the QR-code screen
        // with the link's user code, and Purchases opens paid subscriptions with no user id.
        deepLinkManager.pendingDeeplinkFlow
            .onEach { destination ->
                when (destination) {
                    is ProfileDeeplinkDestination.DeviceLinking -> {
                        routerManager.startQrCode(userCode = destination.userCode)
                    }
                    is ProfileDeeplinkDestination.Purchases -> {
                        routerManager.startPaidSubscriptions(userId = null)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A null user ends at the unauthorized stub; otherwise the screen goes to Loading and
     * fetchAllProfiles' Result is routed to handleProfileState on success or handleResponseError
     * on failure. A failure that is not a ProfileFetchingException changes nothing, so the state
     * stays Loading.
     */
    suspend fun handleUser(user: AuthorizedUser?) {
        if (user == null) {
            showNoAuthData()
            return
        }
        viewState = viewState.copy(state = VisibleState.Loading)
        profileSettingsManager.fetchAllProfiles()
            .onSuccess { state ->
                handleProfileState(state)
            }
            .onFailure {
                handleResponseError(throwable = it)
            }
    }

    /**
     * Only options and state are replaced, so the previous header remains in state; the pending
     * deeplink is cleared and handling switched off so nothing queued runs while signed out.
     */
    private fun showNoAuthData() {
        viewState = viewState.copy(
            options = optionsForAuthStub(),
            state = VisibleState.NoAuth,
        )
        setDeeplink(null)
        setHandleDeeplinkAvailability(false)
    }

    private fun handleProfileState(profileSettingsState: ProfileSettingsState) {
        viewState = viewState.copy(
            options = createOptionsForProfile(),
            state = VisibleState.Data,
            header = ProfileHeaderState(
                name = profileSettingsState.profile?.name.orEmpty(),
                phone = profileSettingsState.phoneMask
                    ?: profileSettingsState.formattedEmail
                    ?: "",
                isChannelVerificated = profileSettingsState.profile?.isOfficial ?: false,
                status = "",
            ),
        )
        // Deeplinks are handled only once a profile has loaded.
        setHandleDeeplinkAvailability(profileSettingsState.profile != null)
    }

    /**
     * Resolves every label once per call and lets each click lambda capture its label as the
     * target screen's title. Rows come in a fixed order: profile, devices, optional paid
     * subscriptions, settings, my-channel header, channel settings, other header, support,
     * information, optional debug panel.
     */
    private fun createOptionsForProfile(): ImmutableList<SettingsOptionsItem> {
        val paidSubscriptionsText =
            resourcesProvider.getString(StringResource(R.string.profile_paid_subscriptions_title))
        val profileText = resourcesProvider.getString(StringResource(R.string.profile_config_option_title))
        val devicesText = resourcesProvider.getString(StringResource(R.string.profile_devices_title))
        val settingsText = resourcesProvider.getString(StringResource(R.string.profile_settings_title))
        val channelSettingsText = resourcesProvider.getString(StringResource(R.string.profile_channel_settings))
        val supportText = resourcesProvider.getString(StringResource(R.string.profile_support_title))
        val informationText = resourcesProvider.getString(StringResource(R.string.profile_information_title))
        val debugPanelText =
            resourcesProvider.getString(StringResource(ru.renritec.uikit.main.R.string.debug_panel_option_title))

        val profileOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = profileText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )

        // Despite its name this list holds the devices label.
        val bookmarksOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = devicesText,
            ),
            SettingsOptionsComponent.ArrowIcon
        )

        val settingsOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = settingsText,
            ),
            SettingsOptionsComponent.ArrowIcon
        )

        val channelSettingsOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = channelSettingsText,
            ),
            SettingsOptionsComponent.ArrowIcon
        )

        val supportOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = supportText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )
        val informationOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = informationText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )

        val debugOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = debugPanelText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )

        val profileOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_account_circle,
            components = profileOptionsList,
            true,
            onClick = { routerManager.startAccountSettings(profileText) },
        )
        val bookmarksOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_devices,
            components = bookmarksOptionsList,
            true,
            onClick = { routerManager.startDevicesAndSessions(devicesText) },
        )
        // The paid-subscriptions row exists only when in-app subscription payment is enabled; its
        // click reports analytics before navigating, and its text follows productTariffStateFlow.
        val paidSubscriptionOption = if (featureProvider.isInAppSubscriptionPaymentEnabled()) {
            SettingsOptionsItem.ClickableItem(
                primaryIconId = R.drawable.ic_profile_wallet,
                components = persistentListOf(
                    SettingsOptionsComponent.TextWithUpdatableInfo(
                        text = paidSubscriptionsText,
                        infoState = productTariffStateFlow
                    ),
                    SettingsOptionsComponent.ArrowIcon
                ),
                true,
                onClick = {
                    logPaidSubscriptionsClicked()
                    routerManager.startPaidSubscriptions(userId = null)
                }
            )
        } else null
        val settingsOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_settings,
            components = settingsOptionsList,
            true,
            onClick = { routerManager.startSettings(settingsText) },
        )
        val channelSettingsOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_channel_settings,
            components = channelSettingsOptionsList,
            true,
            onClick = { routerManager.startSettings(channelSettingsText) },
        )
        // Header items are non-clickable section titles drawn with a separator above the rows that
        // follow them.
        val myChannelViewOption = SettingsOptionsItem.HeaderItem(
            title = resourcesProvider.getString(StringResource(R.string.profile_my_channel_title)),
            isSeparatorNeeded = true,
        )
        val otherOptionsHeaderItem = SettingsOptionsItem.HeaderItem(
            title = resourcesProvider.getString(StringResource(R.string.profile_other_title)),
            isSeparatorNeeded = true,
        )
        val supportOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_support,
            components = supportOptionsList,
            true,
            onClick = { routerManager.startSupport(supportText) },
        )
        val informationOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_information,
            components = informationOptionsList,
            true,
            onClick = { routerManager.startInformation(informationText) },
        )

        // The debug-panel row is added only outside production builds.
        val debugPanelOption = if (!buildTypeProvider.isProductionBuild()) {
            SettingsOptionsItem.ClickableItem(
                primaryIconId = ru.renritec.uikit.main.R.drawable.ic_debug_panel_24,
                components = debugOptionsList,
                true,
                onClick = { routerManager.startDebugPanel(debugPanelText) },
            )
        } else null

        // listOfNotNull drops the rows disabled above, so a production build with payments off
        // yields 8 items and a non-production build with payments on yields 10.
        return listOfNotNull(
            profileOption,
            bookmarksOption,
            paidSubscriptionOption,
            settingsOption,
            myChannelViewOption,
            channelSettingsOption,
            otherOptionsHeaderItem,
            supportOption,
            informationOption,
            debugPanelOption,
        ).toImmutableList()
    }

    /**
     * Three rows shown while signed out; the profile row uses the unauthorized title and the
     * settings icon but still opens account settings with that title.
     */
    private fun optionsForAuthStub(): PersistentList<SettingsOptionsItem.ClickableItem> {
        val profileText =
            resourcesProvider.getString(StringResource(R.string.profile_config_unauthorized_option_title))
        val supportText = resourcesProvider.getString(StringResource(R.string.profile_support_title))
        val informationText = resourcesProvider.getString(StringResource(R.string.profile_information_title))

        val profileOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = profileText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )
        val supportOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = supportText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )
        val informationOptionsList = persistentListOf(
            SettingsOptionsComponent.Text(
                text = informationText,
            ),
            SettingsOptionsComponent.ArrowIcon,
        )

        val profileOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_settings,
            components = profileOptionsList,
            true,
            onClick = { routerManager.startAccountSettings(profileText) },
        )
        val supportOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_support,
            components = supportOptionsList,
            true,
            onClick = { routerManager.startSupport(supportText) },
        )
        val informationOption = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_profile_information,
            components = informationOptionsList,
            true,
            onClick = { routerManager.startInformation(informationText) },
        )

        return persistentListOf(profileOption, supportOption, informationOption)
    }

    /**
     * Opens authorization, tagging the Profile screen as the source.
     */
    fun onAuthClick() {
        routerManager.toAuthorization(AuthRouter.AuthSource.Profile)
    }

    /**
     * Opens account settings without a title argument.
     */
    fun onBackPressed() {
        routerManager.startAccountSettings()
    }

    /**
     * Reports that the profile tab was shown.
     */
    fun sendShowEvent() {
        commonManager.tabChosen(NavigationHelper.PROFILE_TAB)
    }

    /**
     * Navigation happens before the header-click event is reported.
     */
    fun onAccountHeaderClick() {
        routerManager.startAccountSettings()
        commonManager.profileHeaderClicked()
    }

    fun logPaidSubscriptionsClicked() {
        commonManager.paidSubscriptionsClicked()
    }

    /**
     * Forwards scroll depth to the analytics tracker unchanged.
     */
    fun sendPercent(percent: ScrolledPercent) {
        scrollTracker.track(percent)
    }

    /**
     * Reports the logout click first, then puts a logout confirmation into state. Confirm only
     * reports analytics and leaves the dialog in state, while dismiss removes it and reports the
     * dismissal.
     */
    fun showExitDialog() {
        onLogoutBottomClickEvent()
        viewState = viewState.copy(
            dialog = ProfileDialogState.ExitDialog(
                title = resourcesProvider.getString(StringResource(R.string.settings_logout_question_title)),
                message = resourcesProvider.getString(StringResource(R.string.settings_logout_question_message)),
                confirmButtonText = resourcesProvider.getString(StringResource(R.string.settings_logout_question_submit)),
                dismissButtonText = resourcesProvider.getString(StringResource(R.string.settings_logout_question_cancel)),
                onConfirm = { onConfirmExitDialogClicked() },
                onDismiss = { onCancelExitDialogClicked() },
            ),
        )
    }

    /**
     * Only reports the confirmation; nothing here changes viewState.
     */
    private fun onConfirmExitDialogClicked() {
        commonManager.settingsDialogConfirmClicked()
    }

    /**
     * Clears the dialog before reporting the dismissal.
     */
    private fun onCancelExitDialogClicked() {
        viewState = viewState.copy(dialog = ProfileDialogState.None)
        commonManager.settingsDialogDismissClicked()
    }

    /**
     * Only ProfileFetchingException subtypes produce a dialog: Default shows a generic
     * unknown-error message, ResponseMessage shows the server's detail text, both with an empty
     * title, and SocketTimeout shows the network-timeout title and body.
     */
    private fun handleResponseError(throwable: Throwable) {
        if (throwable is ProfileFetchingException) {
            when (throwable) {
                is ProfileFetchingException.Default -> {
                    showErrorDialog(
                        title = "",
                        message = resourcesProvider.getString(MR.strings.stub_unknown_error_subtitle),
                    )
                }

                is ProfileFetchingException.ResponseMessage -> {
                    showErrorDialog(
                        title = "",
                        message = throwable.detail,
                    )
                }

                is ProfileFetchingException.SocketTimeout -> {
                    showErrorDialog(
                        title = resourcesProvider.getString(MR.strings.info_network_timeout_msg_header),
                        message = resourcesProvider.getString(MR.strings.info_network_timeout_msg_body),
                    )
                }
            }
        }
    }

    /**
     * Switches the state to Data so the loading indicator goes away behind the dialog; the default
     * button label is resolved on each call, and confirming removes the dialog from state.
     */
    private fun showErrorDialog(
        title: String,
        message: String,
        confirmButtonText: String = resourcesProvider.getString(MR.strings.profile_confirmation_dialog_button),
    ) {
        viewState = viewState.copy(
            state = VisibleState.Data,
            dialog = ProfileDialogState.ErrorDialog(
                title = title,
                message = message,
                confirmButtonText = confirmButtonText,
                onConfirm = {
                    viewState = viewState.copy(
                        dialog = ProfileDialogState.None,
                    )
                },
            ),
        )
    }

    /**
     * Analytics event sent when the logout dialog is opened from showExitDialog.
     */
    private fun onLogoutBottomClickEvent() {
        commonManager.logoutBottomClick()
    }
}
