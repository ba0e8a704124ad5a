package unnamed

import android.app.Activity
import android.content.Intent

import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity

/**
 * Reports a failed auth flow step of the auth SDK's activities (GidInternalAuthActivity,
 * GidRedirectActivity): the error is logged and sent as the internal-error analytics event under the
 * task's id, and the activity's result becomes a cancel carrying the ERROR result type and the error.
 * The activity is not finished here; its callers finish it. Written from those callers.
 */
internal class AuthFailHandler(val activity: Activity) {

    fun handle(error: Throwable, taskId: Int) {
        GidLogger.e(error)
        GidSdk.sendAuthFlowErrorEvent(error, taskId)
        activity.setResult(
            Activity.RESULT_CANCELED,
            Intent()
                .putExtra(GidInternalAuthActivity.EXTRAS_RESULT_TYPE, GidInternalAuthActivity.TYPE_ERROR)
                .putExtra(GidInternalAuthActivity.EXTRAS_ERROR, error)
        )
    }
}
