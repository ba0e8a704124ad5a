package ru.renritec.rutubecore.ui.adapter.channelHeader

import android.view.View
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

/**
 * The channel main tab's header row over `channel_main_header` (written from its style's and
 * presenter's use): the channel's title and its subscribers line.
 */
class UserMainHeaderHolder(view: View) : BaseResourceHolder(view) {

    private var title: TextView? = null
    private var subscribers: TextView? = null

    override fun setupClickListener(view: View) {}

    override fun setupViews() {
        title = itemView.findViewById(R.id.ftTitle)
        subscribers = itemView.findViewById(R.id.ftSubscriptionsCount)
    }

    fun setHeader(title: String, subscribersCountText: String?) {
        this.title?.text = title
        subscribers?.text = subscribersCountText.orEmpty()
    }
}
