package ru.renritec.player.pip

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.player.main.PlayerController

/**
 * The root activity's picture-in-picture helper (written from the calls of RootActivity): the
 * handler is the PiP-handling plugin of the current player, [pipParams] holds the parameters the
 * activity applies (Android 12 on) or enters PiP with when [enterPipEvent] arrives (Android 8-11).
 * From Android 12 the params are set in advance (the activity's comment): they are rebuilt from the
 * current player's handler whenever it says the PiP requirement may have changed, and let the
 * system enter PiP on its own when the user leaves while PiP is required.
 */
@OptIn(ExperimentalCoroutinesApi::class)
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

    init {
        if (Build.VERSION.SDK_INT >= 31) {
            playerController.player
                .flatMapLatest { findPipHandler()?.getRequiredPipModeChangedEvent()?.onStart { emit(Unit) } ?: emptyFlow() }
                .onEach {
                    val handler = findPipHandler() ?: return@onEach
                    val builder = PictureInPictureParams.Builder().setAutoEnterEnabled(isPipEnabled && handler.isRequiredPipMode())
                    handler.configurePipParameters(context, builder)
                    pipParams.value = builder.build()
                }
                .launchIn(MainScope())
        }
    }

    fun findPipHandler(): PictureInPictureHandler? =
        playerController.player.value?.plugins?.firstOrNull { it is PictureInPictureHandler } as? PictureInPictureHandler
}
