package ru.renritec.common.experiments.manager.data

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.uikit.notificationpopup.NotificationPopupWindow

/**
 * Fills the mobile root's progress snackbar (written from its caller, the root activity): the
 * message, the action button, and a linear progress bar that runs down over the popup's
 * [duration]. The button runs [progressAction] and closes the popup.
 */
class SnackbarProgressBinder(
    private val activity: Activity,
    private val duration: Long,
    private val message: String,
    private val actionText: String,
    private val progressAction: () -> Unit,
) : (NotificationPopupWindow) -> Unit {

    override fun invoke(popup: NotificationPopupWindow) {
        val contentView = popup.contentView
        contentView.findViewById<TextView>(R.id.snackbarProgress_tvMessage).text = message
        contentView.findViewById<TextView>(R.id.snackbarProgress_btnAction).apply {
            text = actionText
            setOnClickListener {
                progressAction()
                popup.dismiss()
            }
        }
        val progressBar = contentView.findViewById<ProgressBar>(R.id.snackbarProgress_pb)
        progressBar.max = PROGRESS_MAX
        progressBar.progress = PROGRESS_MAX
        ObjectAnimator.ofInt(progressBar, "progress", PROGRESS_MAX, 0).apply {
            duration = this@SnackbarProgressBinder.duration
            interpolator = LinearInterpolator()
            start()
        }
    }

    private companion object {
        const val PROGRESS_MAX = 1000
    }
}
