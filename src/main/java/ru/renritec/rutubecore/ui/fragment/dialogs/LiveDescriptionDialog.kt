/*
 * Fills a live-stream description layout with a start time and day label, then shows that layout
 * inside a new dialog created from a builder. The layout comes from a binding delegate, and both
 * buttons report back to this dialog through DialogClickListener with indices 0 and 1. On dismiss,
 * a pending result stored on the delegate goes to its handler and is then cleared.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import androidx.appcompat.app.AlertDialog

import ru.renritec.rutubecore.databinding.LiveDialogDescriptionLayoutBinding

import datetime.DatePattern
import datetime.DateTimeUtils

import delegate.ViewBindingDelegate

import listener.DialogClickListener

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootTab
import ru.renritec.uikit.utils.ViewBindingFactory

class LiveDescriptionDialog(activity: CoreRootActivity, tab: CoreRootTab) :
    AlertDialog(activity) {

    private val bindingDelegate: ViewBindingDelegate<LiveDialogDescriptionLayoutBinding> =
        ViewBindingDelegate(ViewBindingFactory(12), CoreRootTab(activity, 1))

    /**
     * Resolved through the delegate on first access, so show() builds the layout before the
     * builder uses its root.
     */
    private val binding: LiveDialogDescriptionLayoutBinding by bindingDelegate

    // Shows a separate dialog built around this dialog's binding instead of this dialog itself
    override fun show() {
        binding.apply {
            val startTime = 1000 * -1L
            val startTimeText = DateTimeUtils.format(startTime, DatePattern.HOURS_MINS)
            val startDateText = DateTimeUtils.format(startTime, DatePattern.FULL_DAY_OF_MONTH)
            val timeZone = DateTimeUtils.timeZone
            val now = System.currentTimeMillis() + timeZone.rawOffset
            // Both sides become whole day counts after the raw offset is added. With an offset of
            // 0, -1000 divided by 86400000 truncates to day 0.
            val dayMillis = 86400000L
            // Same calendar day in the app's time zone
            val dayText = if (now / dayMillis == (timeZone.rawOffset + startTime) / dayMillis) {
                "Сегодня, " + DateTimeUtils.format(startTime, DatePattern.FULL_DAY_OF_WEEK)
            } else {
                startDateText
            }
            // The time and the day label are joined by a dot with two spaces on each side.
            timeText.text = "$startTimeText  ⋅  $dayText"
            descriptionText.text = ""
        }

        val okButtonText = context.getString(R.string.dialog_ok)
        AlertDialog.Builder(context, R.style.CustomAlertDialog).apply {
            setView(binding.root)
            setTitle("")
            setPositiveButton(okButtonText, DialogClickListener(0, this@LiveDescriptionDialog))
            setNegativeButton(R.string.dialog_cancel, DialogClickListener(1, this@LiveDescriptionDialog))
            // The dialog can only be closed with its two buttons.
            setCancelable(false)
            create().show()
        }
    }

    // Releases the cached binding and hands it to the delegate's callback
    override fun dismiss() {
        super.dismiss()
        // Returns early when no result is pending, so the handler runs only if a result was set.
        val result = bindingDelegate.dismissResult ?: return
        bindingDelegate.resultHandler(result)
        // Cleared after delivery, so a later dismiss doesn't deliver the same result again.
        bindingDelegate.dismissResult = null
    }
}
