package ru.renritec.player.pip

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.player.main.PlayerController

/**
 * The root activity's picture-in-picture helper (written from the calls of RootActivity): the
 * handler is the PiP-handling plugin of the current player, [pipParams] holds the parameters the
 * activity applies (Android 12 on) or enters PiP with when [enterPipEvent] arrives (Android 8-11).
 */
class PipDelegate(
    val context: Context,
    private val playerController: PlayerController,
) {

    val pipParams = MutableStateFlow<PictureInPictureParams?>(null)

    val enterPipEvent = SingleEventSender<Unit>()

    val appOpsManager: AppOpsManager?
        get() = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager

    val isPipEnabled: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun findPipHandler(): PictureInPictureHandler? =
        playerController.player.value?.plugins?.firstOrNull { it is PictureInPictureHandler } as? PictureInPictureHandler
}
