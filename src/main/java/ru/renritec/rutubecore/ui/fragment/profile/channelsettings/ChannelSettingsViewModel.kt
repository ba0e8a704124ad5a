/*
 * Holds the channel settings screen state in one MutableStateFlow and changes it in response to
 * screen actions, channel fetches, and image or text updates. onAction launches a coroutine per
 * action and hands the work to small action classes that call back into this ViewModel's internal
 * methods. Requests follow one order: setLoadingState, then a suspend call on
 * profileSettingsManager that returns a Result, then either updateState with loading cleared, or
 * handleError, or setStubState for a failed fetch. Text editing keeps two TextFieldState values,
 * the last saved one and the edited one, and Save sends data only when they differ. Dependencies
 * are field-injected and must be set before any method runs.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.rutubecore.model.gallery.ImageItemGallery
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.profile.ChannelSettingsRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelImageModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel.AvatarModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.UpdatedChannelAppearanceModel.BackgroundModel
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.profile.channelsettings.ChannelSettingsEventLogger
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.ContentState
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.ContentState.AppearanceState
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.ContentState.ContentType
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.ContentState.TextFieldState
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState.DialogState
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics.ChannelSettingsAnalytics
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelAppearance
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException.ImageNotFoundException
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException.ImageTooLargeSizeException
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException.ImageTooSmallSizeException
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException.NoConnectionException
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException.ServerErrorException
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelVerificationStatus
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent.ArrowIcon
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent.Text
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem.ClickableItem
import ru.renritec.uikit.main.adapters.settings.options.TextColor

class ChannelSettingsViewModel : ViewModel() {

    private companion object {
        /**
         * The name limit is used in two places: getChannelData trims the fetched name with take,
         * and every rebuilt TextFieldState carries it as channelNameMaxLength. A 60-character name
         * from the server is shown as its first 50 characters.
         */
        private const val CHANNEL_NAME_MAX_LENGTH = 50
        /**
         * The description limit is used the same two ways. A 1200-character description loads as
         * its first 1000 characters, but after a save the text returned by the server is stored
         * without trimming.
         */
        private const val CHANNEL_DESCRIPTION_MAX_LENGTH = 1000
    }

    /**
     * Single holder for both content and dialog state. Every change goes through updateState or
     * its wrappers, which copy the whole value inside MutableStateFlow.update.
     */
    internal val screenState = MutableStateFlow(ChannelSettingsScreenState())

    /**
     * Read again on every access, so code that reads it after a suspend call sees the latest state
     * rather than an earlier snapshot. The click handlers built in createSettingsOptionsItems
     * depend on this.
     */
    internal val contentState: ContentState
        get() = screenState.value.contentState

    /**
     * One-shot signal sent before an option row navigates or opens a link, so a focused text field
     * can drop its focus. clearFocusEvents exposes it as a Flow.
     */
    private val _clearFocusEvent = SingleEventSender<Unit>()

    val clearFocusEvents: Flow<Unit> = _clearFocusEvent.observe()

    private var isMediaPickerEnabled = false

    /**
     * The injected dependencies are lateinit, so any method that touches one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var resourcesProvider: ResourcesProvider

    @Inject
    internal lateinit var profileSettingsManager: ProfileSettingsManager

    @Inject
    internal lateinit var mediaPickerManager: MediaPickerManager

    @Inject
    internal lateinit var linkRouter: LinkRouter

    @Inject
    internal lateinit var channelSettingsRouter: ChannelSettingsRouter

    @Inject
    internal lateinit var popupNotificationManager: PopupNotificationManager

    @Inject
    internal lateinit var channelSettingsAnalytics: ChannelSettingsAnalytics

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    internal lateinit var channelSettingsEventLogger: ChannelSettingsEventLogger

    /**
     * ChangeChannelAppearanceAction calls this with a picked image. The UI enum is mapped to the
     * manager's model, the gallery item supplies orientation and content path, and the returned
     * Result selects between a new appearance state and handleError.
     */
    internal suspend fun updateChannelAppearance(
        channelAppearance: ChannelAppearance,
        image: ImageItemGallery
    ) {
        // Loading is set before the suspend call and cleared on both branches: by updateState on
        // success and by handleError on failure.
        setLoadingState()

        val model = profileSettingsManager.updateChannelAppearance(
            channelAppearanceModel = when (channelAppearance) {
                ChannelAppearance.Avatar -> ChannelAppearanceModel.Avatar
                ChannelAppearance.Background -> ChannelAppearanceModel.Background
            },
            channelImageModel = ChannelImageModel(image.orientation, image.contentPath)
        )

        model
            .onSuccess { newChannelAppearance ->
                updateState(
                    appearanceState = handleChannelAppearanceUpdatingAndGetNewState(
                        updatedChannelAppearance = newChannelAppearance
                    ),
                    isLoading = false,
                    isInputEnabled = true
                )
            }
            .onFailure(::handleError)
    }

    /**
     * Carries out the side effects of a successful change: an analytics event, a popup, and, for
     * an avatar, an update through authorizationManager. It returns an appearance state in which
     * only the changed URL is replaced; the other URL is copied from the current state.
     */
    private fun handleChannelAppearanceUpdatingAndGetNewState(
        updatedChannelAppearance: UpdatedChannelAppearanceModel
    ): AppearanceState {
        val backgroundUrl: String
        val avatarUrl: String

        when (updatedChannelAppearance) {
            is BackgroundModel -> {
                channelSettingsAnalytics.onBackgroundChanged()
                popupNotificationManager.showNotification(
                    message = resourcesProvider.getString(R.string.info_profile_background_changed)
                )
                // If configureRenritecImageUrl returns null, an empty string is stored instead.
                backgroundUrl = updatedChannelAppearance.value.configureRenritecImageUrl() ?: ""
                avatarUrl = contentState.appearanceState.avatarUrl
            }

            is AvatarModel -> {
                channelSettingsAnalytics.onAvatarChanged()
                // The raw value from the server is passed here, while the screen state below
                // stores the configured URL.
                authorizationManager.updateAvatarUrl(updatedChannelAppearance.value)
                popupNotificationManager.showNotification(
                    message = resourcesProvider.getString(R.string.info_profile_avatar_changed)
                )
                backgroundUrl = contentState.appearanceState.backgroundUrl
                avatarUrl = updatedChannelAppearance.value.configureRenritecImageUrl() ?: ""
            }
        }
        // copy keeps any other AppearanceState fields as they are.
        return contentState.appearanceState.copy(
            backgroundUrl = backgroundUrl,
            avatarUrl = avatarUrl
        )
    }

    /**
     * CompareChannelDataAndUpdateIfNeedAction calls this after checking that the edited name is
     * not blank and that the edited fields differ from the saved ones.
     */
    internal suspend fun updateChannelData(newTextFieldState: TextFieldState) {
        setLoadingState()

        profileSettingsManager
            .updateChannelData(
                channelName = newTextFieldState.channelName,
                channelDescription = newTextFieldState.channelDescription
            )
            .onSuccess { newChannelData ->
                trackChangedDataToAnalyticsIfNeed(
                    newChannelName = newChannelData.name,
                    newChannelDescription = newChannelData.description
                )

                // The fields are rebuilt from the server's response, not from the user's input.
                // The analytics call above must run first, because it compares against
                // currentTextFieldState before this value replaces it.
                val textFieldState = TextFieldState(
                    channelName = newChannelData.name,
                    channelNameMaxLength = CHANNEL_NAME_MAX_LENGTH,
                    channelDescription = newChannelData.description,
                    channelDescriptionMaxLength = CHANNEL_DESCRIPTION_MAX_LENGTH
                )

                // Setting current and new to the same value makes isNotEqualTo false, so pressing
                // Save again without edits sends no request.
                updateState(
                    isLoading = false,
                    isInputEnabled = true,
                    currentTextFieldState = textFieldState,
                    newTextFieldState = textFieldState
                )

                popupNotificationManager.showNotification(
                    message = resourcesProvider.getString(R.string.info_profile_info_changes_saved)
                )
            }
            .onFailure { error ->
                updateState(newTextFieldState = newTextFieldState)
                // The edited text is written back first so the user's input survives. handleError
                // then clears loading, re-enables input and opens the error dialog.
                handleError(error)
            }
    }

    private fun trackChangedDataToAnalyticsIfNeed(
        newChannelName: String,
        newChannelDescription: String
    ) {
        val currentTextFieldState = contentState.currentTextFieldState

        // when stops at the first true branch. If both name and description changed, only the name
        // event is sent; if neither changed, nothing is sent.
        when {
            newChannelName != currentTextFieldState.channelName ->
                channelSettingsAnalytics.onChannelSettingsNameChanged(newChannelName)

            newChannelDescription != currentTextFieldState.channelDescription ->
                channelSettingsAnalytics.onChannelSettingsDescriptionChanged(newChannelDescription)
        }
    }

    /**
     * Each parameter defaults to its value in the current state, so callers pass only what
     * changes. For example, setLoadingState passes two flags and the other seven values are
     * written back unchanged. The defaults are evaluated before update runs, so all nine values
     * reflect the state as it was at the call.
     */
    internal fun updateState(
        appearanceState: AppearanceState = contentState.appearanceState,
        isLoading: Boolean = contentState.isLoading,
        isInputEnabled: Boolean = contentState.isInputEnabled,
        isMediaPickerEnabled: Boolean = contentState.isMediaPickerEnabled,
        currentTextFieldState: TextFieldState = contentState.currentTextFieldState,
        newTextFieldState: TextFieldState = contentState.newTextFieldState,
        settingsOptionsItems: ImmutableList<SettingsOptionsItem> = contentState.settingsOptionsItems,
        contentType: ContentType = contentState.contentType,
        dialogState: DialogState = screenState.value.dialogState
    ) {
        // update may rerun its lambda when another writer races it. The lambda only copies, so
        // rerunning it has no side effects.
        screenState.update {
            it.copy(
                contentState = it.contentState.copy(
                    appearanceState = appearanceState,
                    isLoading = isLoading,
                    isInputEnabled = isInputEnabled,
                    isMediaPickerEnabled = isMediaPickerEnabled,
                    currentTextFieldState = currentTextFieldState,
                    newTextFieldState = newTextFieldState,
                    settingsOptionsItems = settingsOptionsItems,
                    contentType = contentType,
                ),
                dialogState = dialogState
            )
        }
    }

    /**
     * Each failure path through a Result ends here. The exception type picks the dialog text, and
     * loading is cleared with input re-enabled whatever the type. A ServerErrorException with a
     * null errorMessage falls back to the generic text read above the when.
     */
    internal fun handleError(throwable: Throwable) {
        val defaultErrorMessage = resourcesProvider.getString(R.string.something_wrong_description)

        val dialogState: DialogState.SimpleDialog = when (throwable) {
            is ImageTooLargeSizeException -> DialogState.SimpleDialog(
                message = resourcesProvider.getString(R.string.info_profile_big_size_image)
            )

            is ImageNotFoundException -> DialogState.SimpleDialog(
                message = resourcesProvider.getString(R.string.error_find_file),
                title = resourcesProvider.getString(R.string.error_upload_title)
            )

            is ImageTooSmallSizeException -> DialogState.SimpleDialog(
                message = resourcesProvider.getString(R.string.info_profile_small_size_image)
            )

            is NoConnectionException -> {
                DialogState.SimpleDialog(
                    message = resourcesProvider.getString(R.string.info_network_timeout_msg_body),
                    title = resourcesProvider.getString(R.string.info_network_timeout_msg_header)
                )
            }

            is ServerErrorException -> DialogState.SimpleDialog(
                message = throwable.errorMessage ?: defaultErrorMessage
            )

            else -> DialogState.SimpleDialog(
                message = defaultErrorMessage
            )
        }

        updateState(
            isLoading = false,
            isInputEnabled = true,
            dialogState = dialogState,
        )
    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled along with the ViewModel. On success it
     * fills the appearance, both text states and the option rows, and switches contentType to
     * Data; any failure shows the stub through setStubState.
     */
    internal fun getChannelData() {
        viewModelScope.launch {
            setLoadingState()

            profileSettingsManager.fetchChannelData()
                .onSuccess { channelData ->
                    val textFieldContentState = TextFieldState(
                        channelName = channelData.name.take(n = CHANNEL_NAME_MAX_LENGTH),
                        channelNameMaxLength = CHANNEL_NAME_MAX_LENGTH,
                        channelDescription = channelData.channelDescription.take(n = CHANNEL_DESCRIPTION_MAX_LENGTH),
                        channelDescriptionMaxLength = CHANNEL_DESCRIPTION_MAX_LENGTH
                    )

                    // Both text states get the same truncated values, so the loaded data counts as
                    // unchanged until the user edits a field.
                    updateState(
                        appearanceState = AppearanceState(
                            backgroundUrl = channelData.cover.configureRenritecImageUrl() ?: "",
                            avatarUrl = channelData.appearance.configureRenritecImageUrl() ?: "",
                        ),
                        isLoading = false,
                        isInputEnabled = true,
                        isMediaPickerEnabled = isMediaPickerEnabled,
                        currentTextFieldState = textFieldContentState,
                        newTextFieldState = textFieldContentState,
                        settingsOptionsItems = createSettingsOptionsItems(
                            channelVerificationStatus = ChannelVerificationStatus.fromDomain(channelData.channelVerificationStatusModel)
                        ),
                        contentType = ContentType.Data
                    )
                }
                .onFailure { setStubState() }
        }
    }

    /**
     * Builds two rows, donate and verification status. The status row's title and description are
     * string resources taken from the ChannelVerificationStatus value.
     */
    private fun createSettingsOptionsItems(
        channelVerificationStatus: ChannelVerificationStatus
    ): PersistentList<ClickableItem> {

        val donateOptionsTextComponent = Text(
            text = resourcesProvider.getString(R.string.channel_donate_option_title)
        )

        val donateOptionsArrowIconComponent = ArrowIcon

        // onClick reads contentState when tapped, not when the item is built, so taps are ignored
        // while isLoading is true. Focus is cleared before navigating.
        val donateOptionsClickableItem = ClickableItem(
            components = persistentListOf(
                donateOptionsTextComponent,
                donateOptionsArrowIconComponent
            ),
            onClick = {
                if (!contentState.isLoading) {
                    _clearFocusEvent.call()

                    channelSettingsRouter.toDonationsLinkScreen()
                    channelSettingsAnalytics.onChannelSettingsDonateClick()
                }
            }
        )

        val statusOptionsTitleTextComponent = Text(
            text = resourcesProvider.getString(channelVerificationStatus.title)
        )

        val statusOptionsSupportingTextComponent = Text(
            resourcesProvider.getString(channelVerificationStatus.description),
            isPrimary = false,
            textColor = TextColor.Secondary
        )

        val statusOptionsArrowIconComponent = ArrowIcon

        val statusOptionsClickableItem = ClickableItem(
            components = persistentListOf(
                statusOptionsTitleTextComponent,
                statusOptionsSupportingTextComponent,
                statusOptionsArrowIconComponent
            ),
            onClick = {
                if (!contentState.isLoading) {
                    _clearFocusEvent.call()
                    // The official-status analytics event fires only for a channel with status
                    // NONE; the link opens for every status.
                    if (channelVerificationStatus == ChannelVerificationStatus.NONE) {
                        channelSettingsAnalytics.onChannelSettingsOfficialStatusClick()
                    }
                    linkRouter.toLink(
                        url = "https://studio.videohost.example/verification",
                    )
                }
            }
        )

        val clickableItems = persistentListOf(
            donateOptionsClickableItem,
            statusOptionsClickableItem
        )

        return clickableItems
    }

    /**
     * Used when data cannot be shown, either after a failed fetch or for an unauthorized user.
     * Unlike handleError, it leaves input disabled.
     */
    internal fun setStubState() {
        updateState(
            isLoading = false,
            isInputEnabled = false,
            contentType = ContentType.Stub
        )
    }

    /**
     * Must be followed by a call that clears isLoading; without one, the screen would stay in
     * loading with input disabled.
     */
    internal fun setLoadingState() {
        updateState(
            isLoading = true,
            isInputEnabled = false
        )
    }

    /**
     * The screen's actions (written from ChannelSettingsScreen, its caller): save, an image to pick, an edited
     * field; the dialogs' buttons close the dialog. DeleteChannelAction is private to its file, so deletion is
     * not started from here.
     */
    internal fun onAction(action: ChannelSettingsAction) {
        // Each action runs in its own coroutine, so two quick taps can run two actions
        // concurrently.
        viewModelScope.launch {
            when (action) {
                // The action classes take the ViewModel, call back into its internal methods, and
                // are invoked immediately through their operator invoke.
                ChannelSettingsAction.OnSaveClicked -> CompareChannelDataAndUpdateIfNeedAction(this@ChannelSettingsViewModel)()
                is ChannelSettingsAction.OnChangeAppearanceClicked ->
                    ChangeChannelAppearanceAction(this@ChannelSettingsViewModel, action.appearance)()
                is ChannelSettingsAction.OnInputChanged -> updateState(
                    newTextFieldState = when (action.inputType) {
                        // Only the edited field of newTextFieldState changes.
                        // currentTextFieldState stays as the last saved data, which the save check
                        // compares against.
                        ChannelSettingsAction.OnInputChanged.InputType.ChannelName ->
                            contentState.newTextFieldState.copy(channelName = action.text)
                        ChannelSettingsAction.OnInputChanged.InputType.ChannelDescription ->
                            contentState.newTextFieldState.copy(channelDescription = action.text)
                    }
                )
                // All three close the dialog by setting EmptyDialog; the DeleteChannel branch does
                // nothing else.
                ChannelSettingsAction.OnCancelClicked, ChannelSettingsAction.OnDiscardClicked, is ChannelSettingsAction.DeleteChannel ->
                    updateState(dialogState = DialogState.EmptyDialog)
            }
        }
    }

    /**
     * Compares only name and description and ignores the max lengths, so states that differ only
     * in limits count as equal.
     */
    internal fun TextFieldState.isNotEqualTo(other: TextFieldState): Boolean =
        channelName != other.channelName || channelDescription != other.channelDescription
}
