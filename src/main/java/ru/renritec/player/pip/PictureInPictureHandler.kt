package ru.renritec.player.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.flow.Flow

/**
 * What handles the activity's picture-in-picture: it fills the PiP parameters, tells whether PiP is
 * required now (and when that may have changed), and follows the PiP mode changes (written from its
 * implementer, the UI-mode client plugin, and the root activity's call).
 */
interface PictureInPictureHandler {

    fun configurePipParameters(context: Context, builder: PictureInPictureParams.Builder)

    fun getRequiredPipModeChangedEvent(): Flow<Unit>

    fun handlePictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)

    fun isRequiredPipMode(): Boolean
}
