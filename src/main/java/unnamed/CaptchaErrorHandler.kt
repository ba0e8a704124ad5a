package unnamed

import android.content.Context
import android.view.View

import kotlinx.coroutines.Job

import ru.ralveto.sdk.exceptions.GidException
import ru.ralveto.sdk.exceptions.GidTimeHandler
import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity

/**
 * Shows the auth SDK captcha screen's error texts: the countdown job of a throttled request (the
 * screen cancels and restarts it) and each tick's "try again in ..." message, worded by
 * GidTimeHandler from the seconds left. At zero the message is hidden and the code can be sent
 * again. Written from GidCaptchaActivity.
 */
class CaptchaErrorHandler(val activity: GidCaptchaActivity) {

    val context: Context
        get() = activity

    var throttlingJob: Job? = null

    fun showThrottlingMessage(error: Throwable, secondsLeft: Int) {
        val message = activity.errorMessageThrottling
        if (secondsLeft > 0 && error is GidException) {
            message.text = GidTimeHandler(error, secondsLeft).getTimeDescription()
            message.visibility = View.VISIBLE
            activity.confirmButton.isEnabled = false
        } else {
            message.visibility = View.INVISIBLE
            activity.confirmButton.isEnabled = true
        }
    }
}
