/*
 * Drives a profile settings screen. It loads the user profile once, works out a password state
 * from it, and then rebuilds a list of clickable option rows each time the profile flow or the
 * authorization flow emits. Everything is published through one ScreenState flow. Row clicks
 * either navigate through the profile router or go through onAction, which also handles back,
 * dialog dismissal, avatar replacement, gender selection and a two-step channel deletion. Long
 * operations run in viewModelScope and toggle isContentLoading or the Loading visible state, and
 * failures end in showError. Results from draneVik auth arrive separately and re-render the list
 * with the password row marked enabled.
 */
package ru.renritec.main.feature.profile.settings.ui

import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.ProfileSettingsAnalyticAction
import analytics.AnalyticsTracker.ProfileSettingsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthorizationInfo
import auth.AuthorizationManager
import avatarupload.AvatarRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import mappers.BirthdayMapper
import mappers.GenderModelMapper
import mappers.ProfileGenderMapper
import optionlist.OptionList
import optionlist.OptionListFactory
import optionlistimpl.EmptyOptionList
import options.OptionTextPart.Arrow
import options.OptionTextPart.TextPart
import options.SettingsOption
import options.SettingsOption.OptionItem
import popup.PopupNotificationManager
import profilerouter.ProfileRouter
import resourcekey.ResourceKey
import resources.ResourceKeys
import resources.ResourcesProvider
import results.ChannelDeletedEvent
import results.ChannelDeletedNavigation
import routers.BackRouter
import routers.ConfirmationDialogRouter
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.common.mediapicker.model.FailureGallery
import ru.renritec.common.mediapicker.model.ImageItemGallery
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import ru.renritec.main.feature.profile.channelname.ActionHandler
import ru.renritec.main.feature.profile.settings.mapper.ProfileSettingsGender
import ru.renritec.main.feature.profile.settings.ui.ProfileSettingsAction.DeleteChannel
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlConfigurator
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelSettingsException
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel
import ru.renritec.uikit.main.adapters.settings.options.TextColor
import rupass.DraneVikManager
import rupass.DraneVikResult
import userprofile.UserProfile

/**
 * Every collaborator is passed in through the constructor; the class itself creates only the two
 * mappers and the birthday sender.
 */
internal class ProfileSettingsViewModel(
    private val draneVik: DraneVikManager,
    private val backRouter: BackRouter,
    private val profileRouter: ProfileRouter,
    private val analyticsTracker: AnalyticsTracker,
    private val resourcesProvider: ResourcesProvider,
    private val mediaPickerManager: MediaPickerManager,
    private val authorizationManager: AuthorizationManager,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val profileSettingsManager: ProfileSettingsManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val confirmationDialogRouter: ConfirmationDialogRouter
) : ViewModel() {

    /**
     * Supplies the secondary text of the gender row and, in GenderSelected, the analytics value
     * for the chosen gender.
     */
    private val genderMapper = ProfileGenderMapper(resourcesProvider = resourcesProvider)
    /**
     * Parses and then formats profile.birthday to produce the secondary text of the video
     * preferences row.
     */
    private val birthdayMapper = BirthdayMapper(resourcesProvider = resourcesProvider)
    private val birthdaySender = SingleEventSender<Triple<Int, Int, Int>>(
        scope = viewModelScope,
    )

    /**
     * A constant true that is copied into every ScreenState built here, both the initial one and
     * each rebuilt one.
     */
    private val isMediaPickerEnabled: Boolean = true

    /**
     * Starts in Loading with an empty option list and an empty avatar URL. While visibleState is
     * Loading, onAction ignores SetNewAvatar, DeleteChannel and GenderSelected, until
     * updateScreenState moves the screen to Data or Stub.
     */
    val state = MutableStateFlow(
        ScreenState(
            visibleState = InternalState.Loading,
            options = EmptyOptionList.EMPTY,
            avatar = "",
            isMediaPickerEnabled = isMediaPickerEnabled
        )
    )

    /**
     * Holds the coroutine that picks and uploads an avatar, so that another SetNewAvatar is
     * ignored while this one is still active.
     */
    private var avatarJob: Job? = null

    init {
        analyticsTracker.legacy.track(ProfileSettingsAnalyticAction.ProfileSettingsScreenOpened)
        viewModelScope.launch {
            // If fetchProfile fails, the coroutine returns here. No password state is computed and
            // the combined flow is never collected, so this block never changes the screen; it
            // stays Loading unless a draneVik success renders it.
            val userProfile = profileSettingsManager.fetchProfile().getOrElse { return@launch }
            val firstName = userProfile.fields?.firstName
            val lastName = userProfile.fields?.lastName
            // Computed once and captured by the collector below. Every later emission of either
            // flow renders with this same value; a draneVik success uses EnabledState only for the
            // single render it triggers.
            val passwordState = mapToPasswordState(
                email = firstName,
                fallbackEmail = lastName
            )
            // combine emits only after both flows have a value, and again whenever either one
            // changes. Each emission rebuilds the whole option list from the latest pair.
            profileSettingsManager.profileFlow
                .combine(
                    authorizationManager.authFlow(),
                    transform = { a, b -> a to b })
                .onEach { (profile, authInfo) ->
                    updateScreenState(profile, authInfo, passwordState)
                }.launchIn(viewModelScope)
        }
        // Collected for the whole life of the view model, independently of the profile fetch
        // above, so these results are handled even if that fetch failed.
        draneVik.authResults().onEach { result ->
            val userProfile = profileSettingsManager.profileFlow.value
            when (result) {
                is DraneVikResult.Success -> {
                    // isNew picks the registration message; otherwise the login message is used.
                    val successMessageResId = if (result.isNew) {
                        R.string.rupass_success_register_description
                    } else {
                        R.string.rupass_success_login_description
                    }
                    // Order matters here: the auth screen is closed first, then the list is
                    // re-rendered with the password row shown as enabled, and only then is the
                    // popup shown.
                    backRouter.back()
                    updateScreenState(
                        profile = userProfile,
                        authInfo = authorizationManager.authFlow().value,
                        passwordState = PasswordState.EnabledState
                    )
                    popupNotificationManager.show(
                        message = resourcesProvider.getString(ResourceKey(successMessageResId)),
                    )
                }
                // Cancellation only closes the auth screen and leaves the state unchanged. Any
                // other result is ignored.
                DraneVikResult.Cancelled -> {
                    backRouter.back()
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The login is the first non-null argument; if both are null, UnknownState is returned without
     * querying draneVik. For example, with (null, "x") the code queries tokenFor("x"). Only the
     * first emitted value is used, and any Exception, including the one first() throws on an empty
     * flow, is turned into false and so into DisabledState.
     */
    private suspend fun mapToPasswordState(email: String?, fallbackEmail: String?): PasswordState {
        val login = email ?: fallbackEmail ?: return PasswordState.UnknownState
        val hasPassword = try {
            draneVik.tokenFor(login).first()
        } catch (e: Exception) {
            false
        }

        // fromBoolean maps true to EnabledState, false to DisabledState and null to UnknownState.
        return PasswordState.PasswordStateFactory.fromBoolean(hasPassword) ?: PasswordState.UnknownState
    }

    /**
     * Sets content loading before the upload starts. Success clears it directly, and failure
     * clears it through showError, so the flag is reset on both paths.
     */
    private suspend fun updateChannelAvatar(image: ImageItemGallery) {
        setContentLoading(isLoading = true)
        profileSettingsManager.updateAvatar(
            model = ChannelAppearanceModel.Avatar,
            avatarRequest = AvatarRequest(
                orientation = image.orientation,
                avatarUrl = image.contentPath,
            )
        ).onSuccess { result ->
            setContentLoading(isLoading = false)
            // Trackable Event: Пользователь сменил аватар
            analyticsTracker.legacy.track(ProfileSettingsAnalyticAction.AvatarChanged)
            // Hands the account returned by the upload to the authorization manager before the
            // success popup is shown.
            authorizationManager.refresh(account = result.account)
            popupNotificationManager.showSuccess(
                resourcesProvider.getString(ResourceKey(R.string.channel_avatar_change_success)),
            )
        }.onFailure { error ->
            showError(error)
        }
    }

    /**
     * Renders Data only when auth info is present, the profile has avatarInfo, and its ownerId
     * equals authInfo.userId. For example, userId 5 with ownerId 7 renders Stub, and a null
     * ownerId makes the let return null, so the comparison with true fails and the result is also
     * Stub.
     */
    private fun updateScreenState(
        profile: UserProfile,
        authInfo: AuthorizationInfo?,
        passwordState: PasswordState
    ) {
        state.update {
            if (authInfo != null &&
                profile.avatarInfo != null &&
                profile.avatarInfo?.ownerId?.let { authInfo.userId == it } == true
            ) {
                // Builds a fresh ScreenState, so channelName, isContentLoading and dialogState
                // fall back to "", false and NoDialog on every rebuild. listOfNotNull keeps the
                // rows in the order avatar, name, birthday, gender, video preferences, password.
                // It drops the birthday row when additionalInfo is null and the password row for
                // HiddenState. A missing avatar caption or channel name falls back to a default
                // string, and the avatar URL goes through ImageUrlConfigurator or becomes empty.
                // The video preferences click passes the profile captured in this render.
                ScreenState(
                    visibleState = InternalState.Data,
                    options = OptionListFactory.toOptionList(
                        listOfNotNull(
                            OptionItem(
                                actionIcon = R.drawable.ic_select_avatar,
                                optionListModel = OptionListFactory.of(
                                    TextPart(
                                        text = resourcesProvider.getString(
                                            ResourceKey(resId = R.string.profile_settings_option_avatar)
                                        ),
                                    ),
                                    TextPart(
                                        text = profile.avatarInfo?.caption ?: ActionHandler.string(
                                            R.string.profile_settings_default_guide,
                                            resourcesProvider,
                                        ),
                                        textColor = TextColor.Secondary
                                    ),
                                    Arrow,
                                ),
                                isClickable = true,
                                onOptionSelectListener = ::onAvatarClicked
                            ),
                            OptionItem(
                                actionIcon = R.drawable.ic_select_profile_name,
                                optionListModel = OptionListFactory.of(
                                    TextPart(
                                        text = ActionHandler.string(
                                            R.string.profile_settings_option_channel_name,
                                            resourcesProvider,
                                        ),
                                    ),
                                    TextPart(
                                        text = profile.channelName ?: ActionHandler.string(
                                            R.string.profile_settings_channel_name,
                                            resourcesProvider,
                                        ),
                                        textColor = TextColor.Secondary
                                    ),
                                    Arrow,
                                ),
                                isClickable = true,
                                onOptionSelectListener = ::onNameClicked
                            ),
                            profile.additionalInfo?.let {
                                // Shows the additionalInfo text as its secondary part and, unlike
                                // the other rows, has no Arrow part.
                                OptionItem(
                                    actionIcon = R.drawable.ic_select_channel_birthday,
                                    optionListModel = OptionListFactory.of(
                                        TextPart(
                                            text = ActionHandler.string(
                                                R.string.profile_settings_option_birthday,
                                                resourcesProvider,
                                            ),
                                        ),
                                        TextPart(
                                            it,
                                            textColor = TextColor.Secondary
                                        ),
                                    ),
                                    isClickable = true,
                                    onOptionSelectListener = ::onBirthdayClicked
                                )
                            },
                            OptionItem(
                                actionIcon = R.drawable.ic_profile_gender_status,
                                optionListModel = OptionListFactory.of(
                                    TextPart(
                                        text = ActionHandler.string(
                                            R.string.profile_settings_option_gender,
                                            resourcesProvider,
                                        ),
                                    ),
                                    TextPart(
                                        text = genderMapper.format(profile.gender),
                                        textColor = TextColor.Secondary
                                    ),
                                    Arrow,
                                ),
                                isClickable = true,
                                onOptionSelectListener = ::onGenderClicked
                            ),
                            OptionItem(
                                actionIcon = R.drawable.ic_profile_video_preference_status,
                                optionListModel = OptionListFactory.of(
                                    TextPart(
                                        text = ActionHandler.string(
                                            R.string.profile_settings_option_video_preferences,
                                            resourcesProvider,
                                        ),
                                    ),
                                    TextPart(
                                        text = birthdayMapper.format(
                                            birthdayMapper.parse(profile.birthday)
                                        ),
                                        textColor = TextColor.Secondary
                                    ),
                                    Arrow,
                                ),
                                isClickable = true,
                                onOptionSelectListener = {
                                    onVideoReactionsClicked(profile)
                                }
                            ),
                            if (passwordState != PasswordState.HiddenState) {
                                // HiddenState never reaches this point because of the enclosing
                                // check, so only the three listed states pick a string resource.
                                val stringResId = when (passwordState) {
                                    PasswordState.EnabledState -> R.string.profile_state_value_enabled_password
                                    PasswordState.DisabledState -> R.string.profile_state_value_disabled_password
                                    PasswordState.UnknownState -> R.string.profile_state_value_unknown
                                    else -> throw RuntimeException("String for $passwordState is not exist")
                                }

                                // The click lambda captures the passwordState used for this
                                // render, not a value read at click time.
                                OptionItem(
                                    actionIcon = R.drawable.ic_links,
                                    optionListModel = OptionListFactory.of(
                                        TextPart(
                                            text = resourcesProvider.getString(ResourceKey(stringResId)),
                                        ),
                                        Arrow,
                                    ),
                                    isClickable = true,
                                    onOptionSelectListener = { onPasswordClicked(passwordState) }
                                )
                            } else null
                        )
                    ),
                    avatar = profile.avatarInfo?.image?.url
                        ?.let { ImageUrlConfigurator.buildUrl(it) }.orEmpty(),
                    isMediaPickerEnabled = isMediaPickerEnabled,
                )
            } else {
                // Keeps the previous options, avatar and flags and changes only visibleState, so
                // earlier data stays in the state while the Stub is shown.
                it.copy(visibleState = InternalState.Stub)
            }
        }
    }

    private fun onAvatarClicked() {
        // Goes through onAction so that the Loading and active-job guards apply to row clicks as
        // well.
        onAction(ProfileSettingsAction.SetNewAvatar)
    }

    private fun onNameClicked() {
        profileRouter.openChannelName()
    }

    private fun onBirthdayClicked() {
        profileRouter.openBirthday()
    }

    private fun onGenderClicked() {
        profileRouter.openGender()
    }

    private fun onVideoReactionsClicked(profile: UserProfile) {
        // Passes the profile snapshot from the render in which the row was built, which can be
        // older than profileFlow.value.
        profileRouter.openVideoPreferences(profile)
    }

    private fun onPasswordClicked(passwordState: PasswordState) {
        // hasPassword is true only for EnabledState; DisabledState and UnknownState both open the
        // screen with false.
        profileRouter.openPasswordSettings(hasPassword = passwordState == PasswordState.EnabledState)
    }

    /**
     * Удалить канал:
     * 1. Нажал на кнопку удаления
     * 2. Подтверждение удаления
     *
     * Отмена удаления закрывает диалог.
     */
    fun onAction(action: ProfileSettingsAction) {
        when (action) {
            is ProfileSettingsAction.Back -> {
                backRouter.back()
            }
            is ProfileSettingsAction.SetNewAvatar -> {
                // Ignored while the screen is still loading, or while a previous pick or upload is
                // still running.
                if (state.value.visibleState == InternalState.Loading || avatarJob?.isActive == true) return
                avatarJob = viewModelScope.launch {
                    // An ImageItemGallery result is uploaded, and a FailureGallery result opens a
                    // dialog with its own title and message; any other result does nothing.
                    when (val result = mediaPickerManager.pick(mediaType = MediaType.IMAGE)) {
                        is ImageItemGallery -> {
                            updateChannelAvatar(result)
                        }
                        is FailureGallery -> {
                            confirmationDialogRouter.toConfirmationDialog(
                                createConfirmationArgs(result.title, result.message)
                            )
                        }
                        else -> Unit
                    }
                }
            }
            is DeleteChannel -> {
                // Ignoring deletion actions while Loading also blocks repeated confirmations,
                // because ConfirmDeletion itself switches the screen to Loading.
                if (state.value.visibleState == InternalState.Loading) return
                when (action.actionType) {
                    DeleteChannel.ActionType.IntentToDelete -> {
                        analyticsTracker.legacy.track(ProfileSettingsAnalyticAction.DeleteIntent)
                        analyticsTracker.eventTracker.track(ProfileSettingsEvent.DeleteIntentTrigger)
                        // Only opens the confirmation dialog through dialogState; nothing is
                        // deleted at this step.
                        state.update { it.copy(dialogState = DialogState.DeleteConfirmationDialog) }
                    }
                    DeleteChannel.ActionType.CancelDeletion -> {
                        analyticsTracker.legacy.track(ProfileSettingsAnalyticAction.ScreenClosed)
                        // Closes the dialog and records ScreenClosed; there is no network call.
                        state.value = state.value.copy(dialogState = DialogState.NoDialog)
                    }
                    DeleteChannel.ActionType.ConfirmDeletion -> {
                        analyticsTracker.legacy.track(ProfileSettingsAnalyticAction.DeleteConfirmed)
                        analyticsTracker.eventTracker.track(ProfileSettingsEvent.DeleteTrigger)
                        // Leaves dialogState as it is. The screen becomes Loading, and on success
                        // it stays Loading, because only showError switches it back to Data.
                        viewModelScope.launch {
                            setVisibleLoading(isLoading = true)
                            profileSettingsManager.deleteChannel()
                                .onSuccess {
                                    // On success the user is logged out first, and then the two
                                    // screen results are sent, the event before the navigation.
                                    authorizationManager.logout()
                                    screenResultDispatcher.send(ChannelDeletedEvent)
                                    screenResultDispatcher.send(ChannelDeletedNavigation)
                                }.onFailure { error ->
                                    showError(error)
                                }
                        }
                    }
                }
            }
            is ProfileSettingsAction.Dismiss -> {
                state.value = state.value.copy(dialogState = DialogState.NoDialog)
            }
            is ProfileSettingsAction.GenderSelected -> {
                // Ignored while loading. A null gender does nothing at all: nothing is saved and
                // nothing is tracked.
                if (state.value.visibleState == InternalState.Loading) return
                action.gender?.let {
                    // Set synchronously before the coroutine starts, so the flag is already true
                    // when onAction returns; onGenderSelected clears it on both success and
                    // failure.
                    setContentLoading(isLoading = true)
                    viewModelScope.launch {
                        onGenderSelected(it)
                    }
                }
                // The analytics event is tracked right away, before the save finishes, using the
                // birthday currently in the profile. Empty strings replace a null analytics value
                // or a null birthday.
                action.gender
                    ?.let { GenderModelMapper.toGenderModel(it) }
                    ?.let {
                        val genderTracker = genderMapper.toAnalyticsValue(it) ?: ""
                        val currentBirthday = profileSettingsManager.profileFlow.value.birthday ?: ""
                        analyticsTracker.legacy.track(
                            ProfileSettingsAnalyticAction.GenderChanged(
                                sex = genderTracker,
                                birthday = currentBirthday
                            )
                        )
                    }
            }
        }
    }

    /**
     * Has no Loading guard and does not set content loading itself, but it clears content loading
     * after the call whatever the outcome. The birthday event is tracked only when a triple was
     * given.
     */
    fun onBirthdaySelected(birthdayString: String, birthdayTriple: Triple<Int, Int, Int>?) {
        viewModelScope.launch {
            profileSettingsManager.setBirthday(birthdayString)
                .onSuccess {
                    // Trackable Event: Пользователь сменил дату рождения / ничего не поменял
                    val eventBirthday = when {
                        birthdayTriple != null -> ProfileSettingsEvent.BirthdayDialog
                        else -> null
                    }
                    eventBirthday?.let {
                        analyticsTracker.eventTracker.track(it)
                    }
                }.onFailure {
                    val notificationText = resourcesProvider.getString(ResourceKeys.updateProfileError)
                    popupNotificationManager.showError(notificationText)
                }
            setContentLoading(false)
        }
    }

    /**
     * Every dialog built here uses the same request key and an OK button. The title may be null,
     * in which case only the message is supplied.
     */
    private fun createConfirmationArgs(firstMessage: String?, secondMessage: String?) = ConfirmationDialogArgs(
        title = firstMessage,
        message = secondMessage,
        positiveButtonText = resourcesProvider.getString(ResourceKeys.okButton),
        requestKey = "PROFILE_SETTINGS_DIALOG",
    )

    private fun showError(error: Throwable) {
        // The unknown-error text serves both as the fallback message and as the message for
        // unrecognised errors. For example, a ServerErrorException with a null errorMessage shows
        // this text with no title.
        val title = resourcesProvider.getString(ResourceKeys.unknownError)
        val argsConfirmationDialog = when (error) {
            is ChannelSettingsException.ServerErrorException -> {
                createConfirmationArgs(
                    firstMessage = null,
                    secondMessage = error.errorMessage ?: title
                )
            }
            is ChannelSettingsException.NoConnectionException -> {
                // A lost connection and a missing image get both a title and a message; the image
                // size errors get only a message.
                createConfirmationArgs(
                    firstMessage = resourcesProvider.getString(ResourceKeys.noConnectionTitle),
                    secondMessage = resourcesProvider.getString(ResourceKeys.noConnectionMessage)
                )
            }
            is ChannelSettingsException.ImageNotFoundException -> {
                createConfirmationArgs(
                    firstMessage = resourcesProvider.getString(ResourceKeys.imageNotFoundTitle),
                    secondMessage = resourcesProvider.getString(ResourceKeys.imageNotFoundMessage)
                )
            }
            is ChannelSettingsException.ImageTooLargeSizeException -> {
                createConfirmationArgs(
                    firstMessage = null,
                    secondMessage = resourcesProvider.getString(ResourceKeys.imageTooLargeMessage)
                )
            }
            is ChannelSettingsException.ImageTooSmallSizeException -> {
                createConfirmationArgs(
                    firstMessage = null,
                    secondMessage = resourcesProvider.getString(ResourceKeys.imageTooSmallMessage)
                )
            }
            else -> {
                createConfirmationArgs(
                    firstMessage = null,
                    secondMessage = title
                )
            }
        }
        // Both loading flags are cleared so that either kind of loading ends before the dialog
        // opens. Clearing the visible state always yields Data, even if the screen was Stub
        // before.
        setContentLoading(isLoading = false)
        setVisibleLoading(isLoading = false)
        confirmationDialogRouter.toConfirmationDialog(argsConfirmationDialog)
    }

    private fun setContentLoading(isLoading: Boolean) {
        state.update {
            it.copy(isContentLoading = isLoading)
        }
    }

    /**
     * false always produces Data rather than restoring the previous visibleState.
     */
    private fun setVisibleLoading(isLoading: Boolean) {
        state.update {
            it.copy(
                visibleState = if (isLoading) {
                    InternalState.Loading
                } else {
                    InternalState.Data
                }
            )
        }
    }

    /**
     * NoDialog is the default, and IntentToDelete switches to DeleteConfirmationDialog;
     * CancelDeletion, Dismiss and every rebuild of the option list return to NoDialog.
     */
    sealed interface DialogState {
        object NoDialog : DialogState
        object DeleteConfirmationDialog : DialogState
        object ErrorDialog : DialogState
    }

    /**
     * Data shows the option list, Stub is used when auth info or avatar ownership does not match,
     * and Loading covers startup and a confirmed deletion.
     */
    enum class InternalState {
        Data,
        Stub,
        Loading
    }

    private suspend fun onGenderSelected(genderAppModel: ProfileSettingsGender) {
        // The app gender is mapped to the domain model once for the save and again to choose the
        // event; only Female and Male produce an event.
        profileSettingsManager.setGender(
            GenderModelMapper.toGenderModel(genderAppModel)
        ).onSuccess {
            val eventGender = when (GenderModelMapper.toGenderModel(genderAppModel)) {
                GenderModel.Female -> ProfileSettingsEvent.FemaleDialog
                GenderModel.Male -> ProfileSettingsEvent.MaleDialog
                else -> null
            }
            eventGender?.let {
                analyticsTracker.eventTracker.track(it)
            }
        }.onFailure {
            val notificationText = resourcesProvider.getString(ResourceKeys.updateProfileError)
            popupNotificationManager.showError(notificationText)
        }
        setContentLoading(false)
    }

    /**
     * EnabledState, DisabledState and UnknownState each select a text for the password row, while
     * HiddenState removes that row from the list.
     */
    sealed class PasswordState {
        object EnabledState : PasswordState()
        object DisabledState : PasswordState()
        object HiddenState : PasswordState()
        object UnknownState : PasswordState()
        object PasswordStateFactory {
            /**
             * Maps a nullable flag to a state: true gives EnabledState, false gives DisabledState,
             * and null gives UnknownState.
             */
            fun fromBoolean(value: Boolean?): PasswordState = when {
                value == true -> EnabledState
                value == false -> DisabledState
                else -> UnknownState
            }
        }
    }

    /**
     * isContentLoading is separate from visibleState and marks work, such as an avatar upload or a
     * gender save, that runs while the option list stays visible.
     */
    data class ScreenState(
        val visibleState: InternalState,
        val options: OptionList<SettingsOption>,
        val avatar: String,
        val isMediaPickerEnabled: Boolean,
        val channelName: String = "",
        val isContentLoading: Boolean = false,
        val dialogState: DialogState = DialogState.NoDialog,
    )

}
