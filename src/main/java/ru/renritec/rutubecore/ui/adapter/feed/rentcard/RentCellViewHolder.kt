/*
 * Holds the views of a rent card row, bound by id in setupViews. The holder also toggles the
 * finish label and value as a pair. Every field stays null until setupViews runs, so callers reach
 * them through safe calls.
 */
package ru.renritec.rutubecore.ui.adapter.feed.rentcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.rentcard.RentCellView

internal class RentCellViewHolder(view: View) : BaseResourceHolder(view), RentCellView {

    public var image: ImageView? = null
    var title: TextView? = null
    var age: TextView? = null
    var finishView: TextView? = null
    var finishTime: TextView? = null
    var startView: TextView? = null
    var startTime: TextView? = null
    var separator: View? = null

    /**
     * An empty string hides both the finish label and its value. Any other text is written into
     * the value, and both views are shown.
     */
    fun showFinishTime(time: String) {
        if (time.isEmpty()) {
            finishView?.visibility = View.GONE
            finishTime?.visibility = View.GONE
        } else {
            finishTime?.text = time
            finishView?.visibility = View.VISIBLE
            finishTime?.visibility = View.VISIBLE
        }
    }

    /**
     * Image height requests are ignored for this row.
     */
    override fun setImageHeight(height: Int) = Unit

    override fun setupViews() {
        image = itemView.findViewById(R.id.cpcImage)
        title = itemView.findViewById(R.id.cpcTitle)
        age = itemView.findViewById(R.id.cpcAge)
        finishView = itemView.findViewById(R.id.cpcFinish)
        finishTime = itemView.findViewById(R.id.cpcTimeFinish)
        startView = itemView.findViewById(R.id.cpcStart)
        startTime = itemView.findViewById(R.id.cpcTimeStart)
        separator = itemView.findViewById(R.id.cpcSeparator)
    }
}
