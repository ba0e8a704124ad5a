package ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation

import ru.renritec.common.navigation.ScreenResultDispatcher

/**
 * The activation dialog's answer (dispatched by its view model when it closes): which playback
 * manager asked, the dialog's button link and what the user tapped.
 */
data class BackgroundPlaybackActivationInfoDialogResult(
    val managerId: String,
    val destinationUrl: String,
    val action: ClickAction,
    val isSuccess: Boolean,
) : ScreenResultDispatcher.Result {

    enum class ClickAction {
        NONE,
        SHOW_MORE,
        CLOSE,
    }
}
