// The background playback activation dialog's view model, header, content and exit event; written from its caller (BackgroundPlaybackActivationInfoDialog) and the activation view model and content beside it.
package ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation.BackgroundPlaybackActivationInfoDialogArgs

/**
 * The activation dialog's view model: the popup's configuration state, the dialog's arguments
 * (Koin hands the fragment's arguments in as [savedStateHandle]) and its close handling, which
 * reports the result through [BackgroundPlaybackActivationInfoViewModel].
 */
internal class ActivationInfoState(savedStateHandle: SavedStateHandle) : BaseBottomSheetPopupViewModel() {

    val args: BackgroundPlaybackActivationInfoDialogArgs? =
        savedStateHandle.get<BackgroundPlaybackActivationInfoDialogArgs>("background_playback_activation_info_dialog_args")

    private val activation = BackgroundPlaybackActivationInfoViewModel()

    private val exitAnimationEndedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once the sheet may go: its result has been dispatched. */
    val exitAnimationEnded: SharedFlow<Unit> = exitAnimationEndedFlow.asSharedFlow()

    fun onButtonClick() {
        activation.onButtonClick()
        close()
    }

    fun onDialogClose() {
        activation.onDialogClose()
        close()
    }

    /** Dispatches the result to the playback manager named in the arguments, then lets the sheet go. */
    private fun close() {
        val args = args
        if (args != null) {
            activation.onScreenClosed(args.managerId, args.backgroundPlaybackInfo.buttonDestinationUrl)
        }
        viewModelScope.launch { exitAnimationEndedFlow.emit(Unit) }
    }
}

/** The dialog's event to dismiss once its exit has ended. */
internal val BackgroundPlaybackActivationInfoDialog.exitAnimationEndedEvent: SharedFlow<Unit>
    get() = viewModel.exitAnimationEnded

/** The sheet's header: the content draws its own drag handle and close icon, so it adds nothing. */
@Composable
internal fun ActivationInfoHeader() {
}

/** The activation info from the dialog's arguments; nothing is drawn without them. */
@Composable
internal fun ActivationInfoContent(viewModel: ActivationInfoState) {
    val info = viewModel.args?.backgroundPlaybackInfo ?: return
    val configuration by viewModel.configurationState.collectAsState(
        BaseBottomSheetPopupViewModel.ConfigurationState(isTablet = false, isLandscapeMode = false)
    )
    BackgroundPlaybackActivationInfoDialogContent(
        configurationState = BackgroundPlaybackActivationInfoViewModel.ConfigurationState(
            isTablet = configuration.isTablet,
            isLandscapeMode = configuration.isLandscapeMode,
        ),
        imageUrl = info.imageUrl,
        titleText = info.title,
        descriptionText = info.description,
        buttonText = info.buttonText,
        onCloseClick = viewModel::onDialogClose,
        onButtonClick = viewModel::onButtonClick,
    )
}
