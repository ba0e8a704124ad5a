/*
 * Binds the live-schedule cell layout to the view contract. The constructor looks up the title,
 * time and image widgets once, and each setter writes directly to one of them.
 */
package ru.renritec.app.ui.adapter.feed.liveschedule

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class LiveScheduleViewHolder : BaseResourceHolder, LiveScheduleView {

    val title: TextView
    val time: TextView
    val playImage: ImageView

    constructor(view: View) : super(view) {

        title = view.findViewById(R.id.cvfTitle)
        time = view.findViewById(R.id.cvfTime)
        playImage = view.findViewById(R.id.cvImage)
    }

    override fun setTime(str: String) {
        this.time.text = str
    }

    override fun setTitle(str: String) {
        this.title.text = str
    }

    override fun setVisibilityImagePlay(visible: Boolean) {
        // Hiding uses INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        playImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setImageHeight(height: Int) {
    }
}
