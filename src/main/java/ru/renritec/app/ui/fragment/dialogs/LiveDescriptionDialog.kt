/*
 * Builds and shows a dialog describing a scheduled live stream: its start time, day, optional
 * stream title and description. The info line comes from the item's start time, with a "Сегодня"
 * label when the start falls on the current local day. When the item has a non-empty video URL,
 * the positive button uses the "see" caption and passes that URL to the callback; otherwise it
 * just closes.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ru.renritec.app.R
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.app.utils.TimeFormatParams
import ru.renritec.app.utils.TimeFormatter

class LiveDescriptionDialog(
    context: Context,
    val feedItem: LiveScheduleFeedItem?,
    val isBlack: Boolean,
    val callback: (videoUrl: String) -> Unit = {}
) : AlertDialog(context) {
    private var customView: View? = View.inflate(context, R.layout.live_dialog_description_layout, null)

    private fun getDayOfMonth(): String {
        // liveStart is in seconds, hence the multiplication by 1000; a missing item or start time
        // becomes -1 second.
        var s = TimeFormatter.format((feedItem?.liveStart ?: -1L) * 1000, TimeFormatParams.FULL_DAY_OF_MONTH)
        // Both instants are shifted by the UTC offset and integer-divided by the milliseconds in a
        // day, so equal quotients mean the same local calendar day.
        if ((System.currentTimeMillis() + TimeFormatter.utcOffset()) / 86400000 ==
            ((feedItem?.liveStart ?: -1L) * 1000 + TimeFormatter.utcOffset()) / 86400000
        ) {
            s = "Сегодня, ${TimeFormatter.format((feedItem?.liveStart ?: -1L) * 1000, TimeFormatParams.FULL_DAY_OF_WEEK)}"
        }
        return s
    }

    private fun getInfoFromFeed(): String {
        val h = TimeFormatter.format((feedItem?.liveStart ?: -1L) * 1000, TimeFormatParams.HOURS_MINS)
        val day = getDayOfMonth()
        // For example this gives "19:30  ⋅  <day>" with no stream title, and "19:30  ⋅  <day>  ⋅
        // <title>" when a title is set.
        return if (feedItem?.liveStreamTitle.isNullOrEmpty())
            h + "  ⋅  " + day
        else
            h + "  ⋅  " + day + "  ⋅  " + feedItem?.liveStreamTitle
    }

    override fun show() {
        val isHaveLink = feedItem?.video?.videoUrl != null && feedItem?.video?.videoUrl?.isNotEmpty() == true
        customView?.findViewById<TextView>(R.id.ldLiveInfo)?.text = getInfoFromFeed()
        customView?.findViewById<TextView>(R.id.ldTextDescription)?.text = feedItem?.description ?: ""
        val positiveBtnCaption = context.getString(if (isHaveLink) R.string.dialog_see else R.string.dialog_ok)
        AlertDialog.Builder(context, if (isBlack) R.style.AlertDialogBlack else R.style.AlertDialogWhite)
            .setView(customView)
            .setTitle(feedItem?.title ?: "")
            .setPositiveButton(positiveBtnCaption) { _, _ ->
                this.dismiss()
                if (isHaveLink) {
                    feedItem?.video?.videoUrl?.let { callback(it) }
                }
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                this.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
