package ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation

import java.io.Serializable
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackInfo

/** What the activation dialog shows, and the id of the playback manager its result goes back to. */
data class BackgroundPlaybackActivationInfoDialogArgs(
    val managerId: String,
    val backgroundPlaybackInfo: BackgroundPlaybackInfo,
) : Serializable
