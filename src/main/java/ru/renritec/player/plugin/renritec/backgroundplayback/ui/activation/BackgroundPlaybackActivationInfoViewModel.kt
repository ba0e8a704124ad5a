/*
 * Holds the state of the activation info dialog: it records which control the user clicked and, on
 * close, dispatches a result through the Koin-provided ScreenResultDispatcher. When shown, it
 * dispatches a cancel request with blank required-screen arguments. It also turns each Android
 * configuration change into a tablet/landscape state for the dialog content.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.RequiredScreenClosableIdentifier
import ru.renritec.common.navigation.utils.dispatchCancelRequest
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation.BackgroundPlaybackActivationInfoDialogResult
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenArgs

internal class BackgroundPlaybackActivationInfoViewModel : ViewModel() {
    /**
     * Starts as NONE and keeps only the last click, which onScreenClosed reports.
     */
    private var action: BackgroundPlaybackActivationInfoDialogResult.ClickAction =
        BackgroundPlaybackActivationInfoDialogResult.ClickAction.NONE

    /**
     * Has no replay, so nothing is emitted until onConfigurationChanged runs, and a collector that
     * subscribes late misses earlier states.
     */
    private val configurationStateFlow = MutableSharedFlow<ConfigurationState>()
    val configurationState: SharedFlow<ConfigurationState> = configurationStateFlow.asSharedFlow()

    fun onButtonClick() {
        action = BackgroundPlaybackActivationInfoDialogResult.ClickAction.SHOW_MORE
    }

    fun onDialogClose() {
        action = BackgroundPlaybackActivationInfoDialogResult.ClickAction.CLOSE
    }

    /**
     * isSuccess is true only if the button or close callback ran before closing. Closing without
     * either reports NONE and false.
     */
    fun onScreenClosed(managerId: String, destinationUrl: String) {
        GlobalContext.get().get<ScreenResultDispatcher>().dispatchResult(
            BackgroundPlaybackActivationInfoDialogResult(
                managerId = managerId,
                destinationUrl = destinationUrl,
                action = action,
                isSuccess = action != BackgroundPlaybackActivationInfoDialogResult.ClickAction.NONE,
            )
        )
    }

    /**
     * GlobalContext.get() throws IllegalStateException if Koin has not been started.
     */
    fun onScreenShown() {
        GlobalContext.get().get<ScreenResultDispatcher>().dispatchCancelRequest(
            RequiredScreenArgs(
                "",
                null,
                null,
                null,
                null,
                RequiredScreenClosableIdentifier(),
            )
        )
    }

    /**
     * Returns the launched Job. The emit suspends until current collectors take the value.
     */
    fun onConfigurationChanged(
        newConfig: Configuration,
    ): Job = viewModelScope.launch {
        configurationStateFlow.emit(
            ConfigurationState(
                isLandscapeMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE,
                // Devices with a smallest width of 600dp or more are treated as tablets
                isTablet = newConfig.smallestScreenWidthDp >= 600,
            )
        )
    }

    data class ConfigurationState(
        val isTablet: Boolean,
        val isLandscapeMode: Boolean,
    )
}
