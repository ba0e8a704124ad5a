/*
 * Holds a live schedule row and restyles it according to progress. setupViews looks up the
 * container, title and progress bar, and applyProgress then colours and sizes them. Colours come
 * from theme attributes with fixed fallbacks, and text sizes come from dimension resources chosen
 * by device class. All of them are resolved again on every call.
 */
package ru.renritec.rutubecore.ui.adapter.feed.liveschedule

import android.graphics.Color
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.liveschedule.LiveScheduleView
import theme.resolveColor
import utils.DeviceUtils

class LiveScheduleViewHolder(view: View) : BaseResourceHolder(view), LiveScheduleView {

    private var containerView: View? = null
    var titleView: TextView? = null
    var progressView: LinearProgressIndicator? = null
    private var backgroundColor: Int? = null
    private var altBackgroundColor: Int? = null
    private var textColor: Int? = null
    private var altTextColor: Int? = null
    private var textSize: Int? = null
    private var altTextSize: Int? = null

    override fun setImageHeight(height: Int) {
    }

    // Styles the card for no progress, progress within 0..100, or progress past 100
    fun applyProgress(progress: Int?) {
        val context = itemView.context
        // Because these fields are reassigned on each call, they follow the current context. When
        // resolveColor yields null, the fixed Color constant is used instead.
        backgroundColor = resolveColor(R.attr.fragmentBackground, context) ?: Color.WHITE
        altBackgroundColor = resolveColor(R.attr.colorWhiteToPrimary, context) ?: Color.GRAY
        textColor = resolveColor(R.attr.color900to1, context) ?: Color.GRAY
        altTextColor = resolveColor(R.attr.color300to500, context) ?: Color.GRAY
        // These fields hold dimension resource ids, not pixels. Tablets use body2 as the base size
        // and body1 as the larger one, while phones use caption and body2.
        textSize = if (DeviceUtils.isTablet(context)) R.dimen.text_size_body2 else R.dimen.text_size_caption
        altTextSize = if (DeviceUtils.isTablet(context)) R.dimen.text_size_body1 else R.dimen.text_size_body2

        val resources = itemView.context.resources

        // For example, progress 40 shows the bar at 40 with base colours and the larger text.
        // Progress 150 hides the bar and switches to the alternate colours at base size. Null or
        // -1 hides the bar with base colours and base size.
        when {
            progress == null || progress < 0 -> {
                progressView?.visibility = GONE
                backgroundColor?.let { containerView?.setBackgroundColor(it) }
                textColor?.let { titleView?.setTextColor(it) }
                // getDimension already returns pixels, so the size is applied as PX to avoid
                // scaling it twice.
                textSize?.let { titleView?.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(it)) }
            }
            progress <= 100 -> {
                progressView?.visibility = VISIBLE
                progressView?.progress = progress
                backgroundColor?.let { containerView?.setBackgroundColor(it) }
                textColor?.let { titleView?.setTextColor(it) }
                altTextSize?.let { titleView?.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(it)) }
            }
            else -> {
                progressView?.visibility = GONE
                altBackgroundColor?.let { containerView?.setBackgroundColor(it) }
                altTextColor?.let { titleView?.setTextColor(it) }
                textSize?.let { titleView?.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(it)) }
            }
        }
    }

    /**
     * This must run before applyProgress. Any id that is not in the layout leaves its field null,
     * and that part of the styling is skipped.
     */
    override fun setupViews() {
        containerView = itemView.findViewById(R.id.cvfContainer)
        titleView = itemView.findViewById(R.id.cvfTitle)
        val time: TextView? = itemView.findViewById(R.id.cvfTime)
        val image: ImageView? = itemView.findViewById(R.id.cvImage)
        progressView = itemView.findViewById(R.id.cvfProgress)
    }
}
