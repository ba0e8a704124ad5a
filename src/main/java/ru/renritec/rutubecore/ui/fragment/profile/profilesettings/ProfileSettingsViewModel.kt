/*
 * Drives the profile settings screen: it loads the user's profile, works out whether a password is
 * set, and publishes a ScreenState of clickable option rows through a StateFlow. Rows are built in
 * buildScreenState, which reruns whenever the repository's profile flow or the current signed-in
 * user changes, and once more after a successful auth result. Gender and birthday edits go to the
 * repository inside viewModelScope, with the state switched to Loading and back to Data around
 * each call. Row clicks send analytics and then navigate, raise the gender dialog flag or send a
 * one-shot birthday event.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import analytics.AnalyticsManager2
import analyticsevents.AnalyticsEvent
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.GenderModelMapper
import ru.renritec.common.navigation.routers.BackRouter
import passwordparams.ChangePasswordParams
import popup.PopupNotificationManager
import ru.renritec.rutubecore.analytics.profilesettings.ProfileSettingsAnalyticsTracker
import profilemodels.UserProfile
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.main.navigation.args.AvailableLoginsArgs
import ru.renritec.main.navigation.routers.profile.ProfileSettingsRouter
import rupass.AuthResult
import rupass.NavigationHelper
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.BirthDateMapper
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.GenderMapper
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsRepository2
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.ProfileSettingsGender
import ru.renritec.uikit.main.adapters.settings.options.TextColor
import settingsoptions.OptionText
import settingsoptions.ProfileSettingsOption

/**
 * Every collector and coroutine started here runs in viewModelScope, so all of them stop when the
 * ViewModel is cleared.
 */
internal class ProfileSettingsViewModel(
    private val draneVik: NavigationHelper,
    private val backRouter: BackRouter,
    private val profileRouter: ProfileRouter,
    private val uuidProvider: IInstallUUIDProvider,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val mainAppAnalyticsManager: AnalyticsManager2,
    private val profileSettingsRouter: ProfileSettingsRouter,
    private val profileSettingsManager: ProfileSettingsRepository2,
    private val mainAppAnalyticsLogger: MainAppAnalyticsLogger,
    private val popupNotificationManager: PopupNotificationManager,
    private val profileSettingsAnalyticsTracker: ProfileSettingsAnalyticsTracker,
) : ViewModel() {

    /**
     * Turns the domain gender, possibly null, into the display title shown in the gender row.
     */
    private val genderMapper = GenderMapper(resourcesProvider)

    /**
     * Converts between the repository's birthday value and a (year, zero-based month, day) triple,
     * in both directions.
     */
    private val birthdayMapper = BirthDateMapper()

    /**
     * One-shot events for the screen, carrying the current birthday triple, or null when fromDto
     * yields nothing for the profile's birthday.
     */
    private val birthdayEvents = SingleEventSender<Triple<Int, Int, Int>?>(senderScope = viewModelScope)

    /**
     * Starts in Loading with no rows and the dialog closed, and stays that way until the first
     * successful profile load produces a rebuild.
     */
    private val uiState: MutableStateFlow<ScreenState> = MutableStateFlow(
        ScreenState(
            visibleState = InternalState.Loading,
            options = persistentListOf(),
            showGenderDialog = false,
        ),
    )

    /**
     * Read on each access from the repository's latest profile, not from uiState; it is null when
     * the profile has no gender.
     */
    val gender: ProfileSettingsGender?
        get() {
            val profile = profileSettingsManager.profileFlow().value
            return profile.gender()?.let {
                when (it) {
                    GenderModel.Male -> ProfileSettingsGender.MALE
                    GenderModel.Female -> ProfileSettingsGender.FEMALE
                }
            }
        }

    fun getBirthdayEvents() = birthdayEvents.observe()

    /**
     * Exposed read-only, so only this class changes the screen state.
     */
    fun getUiState() = uiState.asStateFlow()

    init {
        // user_id is sent as an empty string when nobody is signed in; cid is always the install
        // UUID.
        val userId = authorizationManager.currentUser.value?.userId?.toString()
        mainAppAnalyticsManager.track(
            AnalyticsEvent(
                name = "profile_settings",
                params = mapOf(
                    "user_id" to (userId ?: ""),
                    "cid" to uuidProvider.provideInstallUUID(),
                ),
            ),
        )
        // The profile load is a suspend call, so it runs in a coroutine rather than blocking
        // construction.
        viewModelScope.launch {
            val loadedProfile = profileSettingsManager.loadProfile()
            // Nothing else happens on failure: no collector starts, and the state stays Loading.
            if (loadedProfile.isSuccess) {
                // The password state is worked out only once, from the loaded account's email or
                // phone. Every later rebuild triggered by the combined flows reuses this value.
                val lastKnownDataState = mapToPasswordState(
                    email = loadedProfile.getOrThrow().account()?.email(),
                    phone = loadedProfile.getOrThrow().account()?.phone(),
                )
                // Emits a profile-and-user pair whenever either source changes, so signing in or
                // out and profile edits both redraw the rows.
                combine(
                    flow = profileSettingsManager.profileFlow(),
                    flow2 = authorizationManager.currentUser,
                    transform = { profile, authState -> profile to authState },
                ).onEach { (profile, authState) ->
                    buildScreenState(
                        profile,
                        authState,
                        lastKnownDataState,
                    )
                }.launchIn(viewModelScope)
            }
        }

        // Handles results of the external auth flow for as long as the ViewModel lives.
        draneVik.authResult().onEach { authResult ->
            val profile = profileSettingsManager.profileFlow().value
            when (authResult) {
                AuthResult.Success -> {
                    // Queried when the result arrives, before the screen is rebuilt; this value
                    // only picks the confirmation message.
                    val newPasswordState =
                        mapToPasswordState(profile.account()?.email(), profile.account()?.phone())
                    // Closes the screen the auth flow was shown on.
                    backRouter.back()
                    // Redrawn with Set because the auth flow succeeded. The next emission from the
                    // combined flows goes back to the stored password state.
                    buildScreenState(
                        profile,
                        authorizationManager.currentUser.value,
                        PasswordState.Set,
                    )
                    // The message follows the queried state: Set gives the change text and NotSet
                    // the set text. Unknown, which is returned when the account has neither email
                    // nor phone, falls to the remove text.
                    popupNotificationManager.showMessage(
                        message = resourcesProvider.getString(
                            when (newPasswordState) {
                                PasswordState.Set -> R.string.profile_settings_password_change_success_change
                                PasswordState.NotSet -> R.string.profile_settings_password_change_success_set
                                else -> R.string.profile_settings_password_change_success_remove
                            },
                        ),
                    )
                }

                // A cancelled flow only navigates back; the screen state is left unchanged.
                AuthResult.Cancelled -> {
                    backRouter.back()
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only the dialog flag changes; the rows and the visible state stay as they are.
     */
    fun onGenderDialogDismissed() {
        uiState.value = uiState.value.copy(
            showGenderDialog = false,
        )
    }

    fun onGenderSelected(gender: ProfileSettingsGender?) {
        // A null selection is ignored, so no loading is shown and no request is sent.
        if (gender == null) return

        // Loading is set before the coroutine starts, so the screen switches at once.
        setLoading(true)
        viewModelScope.launch {
            profileSettingsManager.changeGender(GenderModelMapper.toModel(gender))
                .onSuccess {
                    profileSettingsAnalyticsTracker.onProfileSuccessUpdate(
                        gender = GenderModelMapper.toModel(gender),
                        birthdayTriple = null,
                    )
                }
                .onFailure {
                    showError()
                }
            // Runs after success and after failure alike, so Loading never stays stuck after a
            // completed request.
            hideLoadingAfterUpdate()
        }

        // Runs straight away and does not wait for the coroutine, so the birthday comes from the
        // profile before the update. Male logs "M", Female logs "F" and any other mapper result
        // logs an empty string.
        mainAppAnalyticsLogger.logProfileUpdate(
            gender = when (GenderModelMapper.toModel(gender)) {
                GenderModel.Male -> "M"
                GenderModel.Female -> "F"
                else -> ""
            },
            birthdayDate = profileSettingsManager.profileFlow().value.birthday() ?: "",
        )
    }

    fun onBirthdaySelected(birthdayTriple: Triple<Int, Int, Int>) {
        // Converted once here for the request; the logger below converts the triple again.
        val birthdayDate = birthdayMapper.toDto(birthDateTriple = birthdayTriple)
        setLoading(true)
        viewModelScope.launch {
            profileSettingsManager.changeBirthday(birthdayDate = birthdayDate)
                .onSuccess {
                    profileSettingsAnalyticsTracker.onProfileSuccessUpdate(
                        gender = null,
                        birthdayTriple = birthdayTriple,
                    )
                }
                .onFailure {
                    showError()
                }
            // Loading ends whether the change succeeded or failed; on failure the error popup has
            // already been shown.
            hideLoadingAfterUpdate()
        }

        // The gender is read from the current profile because only the birthday is changing. Like
        // the gender handler, this logging does not wait for the request.
        val genderValue = profileSettingsManager.profileFlow().value.gender()
        mainAppAnalyticsLogger.logProfileUpdate(
            gender = when (genderValue) {
                GenderModel.Male -> "M"
                GenderModel.Female -> "F"
                else -> ""
            },
            birthdayDate = birthdayMapper.toDto(birthdayTriple) ?: "",
        )
    }

    fun onBackClicked() {
        backRouter.back()
    }

    // Shows the settings only when the signed-in user owns the loaded profile, otherwise a stub.
    private fun buildScreenState(
        profile: UserProfile,
        authState: AuthorizedUser?,
        passwordState: PasswordState,
    ) {
        // All three conditions must hold: a signed-in user, a linked account, and equal ids.
        // Otherwise the stub branch runs.
        val isAuthUserMatchesProfile = (
                authState != null &&
                    profile.linkedAccount() != null &&
                    authState.userId == profile.linkedAccount()?.id()
                )
        // update applies the change atomically, so a rebuild cannot lose a concurrent loading or
        // dialog change.
        uiState.update { state: ScreenState ->
            if (isAuthUserMatchesProfile) {
                // Rows come in this order: phone, push token if present, gender, birthday,
                // password unless Hidden, notifications. The birthday text shows day.month.year
                // with the month shifted up by one. For example, the triple (1990, 0, 5) is shown
                // as 05.01.1990, and an absent birthday is shown as empty. Each rebuild also
                // closes the gender dialog.
                ScreenState(
                    visibleState = InternalState.Data,
                    options = listOfNotNull(
                        ProfileSettingsOption.Item(
                            R.drawable.ic_user,
                            persistentListOf(
                                OptionText.Text(
                                    text = resourcesProvider.getString(R.string.profile_settings_phone_title),
                                ),
                                OptionText.Text(
                                    text = profile.phone() ?: "",
                                    false,
                                    color = TextColor.Secondary,
                                ),
                                OptionText.Separator,
                            ),
                            clickable = true,
                            onClick = ::onPhoneClicked,
                        ),
                        profile.pushSettings()?.token()?.let {
                            // This row exists only when the profile has push settings with a
                            // token, and the token itself is shown as the secondary text.
                            ProfileSettingsOption.Item(
                                R.drawable.ic_push,
                                persistentListOf(
                                    OptionText.Text(
                                        text = resourcesProvider.getString(R.string.push_token_title_for_profile_settings),
                                    ),
                                    OptionText.Text(
                                        text = it,
                                        false,
                                        color = TextColor.Secondary,
                                    ),
                                ),
                                clickable = true,
                                onClick = ::onEmailClicked,
                            )
                        },
                        ProfileSettingsOption.Item(
                            R.drawable.ic_gender,
                            persistentListOf(
                                OptionText.Text(
                                    text = resourcesProvider.getString(R.string.profile_settings_gender_title),
                                ),
                                OptionText.Text(
                                    text = genderMapper.toTitle(profile.gender()),
                                    false,
                                    color = TextColor.Secondary,
                                ),
                                OptionText.Separator,
                            ),
                            clickable = true,
                            onClick = {
                                onGenderClicked()
                            },
                        ),
                        ProfileSettingsOption.Item(
                            R.drawable.ic_cake,
                            persistentListOf(
                                OptionText.Text(
                                    text = resourcesProvider.getString(R.string.profile_settings_birthday_title),
                                ),
                                OptionText.Text(
                                    text = birthdayMapper.fromDto(profile.birthday())
                                        ?.let { triple ->
                                            String.format("%02d.%02d.%04d", triple.third, triple.second + 1, triple.first)
                                        } ?: "",
                                    false,
                                    color = TextColor.Secondary,
                                ),
                                OptionText.Separator,
                            ),
                            clickable = true,
                            onClick = {
                                onBirthdayClicked(profile)
                            },
                        ),
                        if (passwordState != PasswordState.Hidden) {
                            // The title depends on the state, and Hidden never reaches the inner
                            // when because of the outer check.
                            ProfileSettingsOption.Item(
                                iconResId = R.drawable.ic_key_alt,
                                text = persistentListOf(
                                    OptionText.Text(
                                        text = resourcesProvider.getString(
                                            when (passwordState) {
                                                PasswordState.Set -> R.string.profile_settings_password_change
                                                PasswordState.NotSet -> R.string.profile_settings_password_set
                                                // Unknown gets a combined change-or-set title
                                                // because it is not known whether a password exists.
                                                PasswordState.Unknown -> R.string.profile_settings_password_change_or_set
                                                else -> throw RuntimeException("String for $passwordState is not exist")
                                            },
                                        ),
                                    ),
                                    OptionText.Separator,
                                ),
                                clickable = true,
                                onClick = {
                                    onPasswordClicked(passwordState, profile)
                                },
                            )
                        } else {
                            // listOfNotNull drops this entry, so the password row is left out
                            // entirely.
                            null
                        },
                        ProfileSettingsOption.Item(
                            iconResId = R.drawable.ic_notifications,
                            text = persistentListOf(
                                OptionText.Text(
                                    text = resourcesProvider.getString(R.string.profile_settings_notifications_title),
                                ),
                                OptionText.Separator,
                            ),
                            clickable = true,
                            onClick = {
                                onNotificationsClicked()
                            },
                        ),
                    ).toPersistentList(),
                    showGenderDialog = false,
                )
            } else {
                // Only the visible state changes, so the last option list and the dialog flag are
                // kept behind the stub.
                state.copy(
                    visibleState = InternalState.Stub,
                )
            }
        }
    }

    private fun setLoading(showLoading: Boolean) {
        // Clearing loading always sets Data, whatever the state was before, Stub included.
        val newState = if (showLoading) InternalState.Loading else InternalState.Data
        uiState.update { state: ScreenState ->
            state.copy(visibleState = newState)
        }
    }

    private fun hideLoadingAfterUpdate() {
        setLoading(false)
    }

    private fun showError() {
        // A single generic error text is used for every failed gender or birthday change.
        popupNotificationManager.showPopup(
            resourcesProvider.getString(R.string.profile_settings_change_error),
        )
    }

    private fun onPhoneClicked() {
        profileSettingsAnalyticsTracker.onPhoneClick()
    }

    private fun onEmailClicked() {
        profileSettingsAnalyticsTracker.onEmailClick()
        mainAppAnalyticsLogger.logEmailClick()
        profileRouter.toChangeEmailScreen()
    }

    private fun onGenderClicked() {
        profileSettingsAnalyticsTracker.onGenderClick()
        uiState.value = uiState.value.copy(showGenderDialog = true)
    }

    private fun onBirthdayClicked(profile: UserProfile) {
        profileSettingsAnalyticsTracker.onBirthDateClick()
        // Sends the parsed birthday, or null, so the observer can open with the current value.
        birthdayEvents.send(birthdayMapper.fromDto(profile.birthday()))
    }

    private fun onPasswordClicked(
        passwordState: PasswordState,
        profile: UserProfile,
    ) {
        // Analytics receives the state object; the logger receives it as true for Set, false for
        // NotSet, and null for anything else.
        profileSettingsAnalyticsTracker.onPasswordClick(passwordState)
        mainAppAnalyticsLogger.logPasswordState(
            hasPassword = when (passwordState) {
                PasswordState.Set -> true
                PasswordState.NotSet -> false
                else -> null
            },
        )
        // The same state-to-Boolean mapping is used as for the logger, so Unknown becomes a null
        // hasPassword.
        val params = ChangePasswordParams(
            firstName = profile.firstName(),
            lastName = profile.lastName(),
            userId = profile.userId(),
            phoneNumber = profile.phone(),
            hasPassword = when (passwordState) {
                PasswordState.Set -> true
                PasswordState.NotSet -> false
                else -> null
            },
        )
        // If both the email and the phone number are blank, a popup is shown and there is no
        // navigation. In every other case the change-password screen opens with identical
        // arguments built from the params.
        if (params.email().isNullOrBlank()) {
            if (params.phoneNumber().isNullOrBlank()) {
                popupNotificationManager.showPopup(
                    resourcesProvider.getString(R.string.no_email_and_phone_for_profile),
                )
            } else {
                profileSettingsRouter.toChangePasswordScreen(AvailableLoginsArgs(params.phoneNumber(), null, params.email(), null, params.hasPassword()))
            }
        } else {
            profileSettingsRouter.toChangePasswordScreen(AvailableLoginsArgs(params.phoneNumber(), null, params.email(), null, params.hasPassword()))
        }
    }

    private fun onNotificationsClicked() {
        profileSettingsAnalyticsTracker.onNotificationSettingsClick()
        profileSettingsRouter.toNotificationSettingsScreen()
    }

    /**
     * Picks the email first and falls back to the phone. With neither, the result is Unknown.
     * Otherwise it takes the first emission of isPasswordSet for that login.
     */
    private suspend fun mapToPasswordState(
        email: String?,
        phone: String?,
    ): PasswordState {
        val login = email ?: phone
        return if (login == null) {
            PasswordState.Unknown
        } else {
            // Any exception from the check counts as no password, so the result is NotSet and not
            // Unknown.
            val isPasswordExist = try {
                draneVik.isPasswordSet(login).first()
            } catch (e: Exception) {
                false
            }

            // The when covers both Boolean values, so this branch only ever yields Set or NotSet.
            when (isPasswordExist) {
                true -> PasswordState.Set
                false -> PasswordState.NotSet
            }
        }
    }

    /**
     * Data shows the option rows, Stub shows when the signed-in user does not own the loaded
     * profile, and Loading covers the initial load and each pending edit.
     */
    enum class InternalState {
        Data,
        Stub,
        Loading,
    }

    /**
     * This is the full snapshot the screen renders. showGenderDialog is raised by the gender row
     * and cleared on dismissal or on any matched rebuild.
     */
    data class ScreenState(
        val visibleState: InternalState,
        val options: ImmutableList<ProfileSettingsOption>,
        val showGenderDialog: Boolean,
    )

    /**
     * Set and NotSet select the change and set texts. Unknown means no login was available to
     * check, and Hidden removes the password row.
     */
    sealed class PasswordState {
        object Set : PasswordState()

        object NotSet : PasswordState()

        object Hidden : PasswordState()

        object Unknown : PasswordState()
    }
}
