/*
 * Feed cell holder that hands the whole item to a ChannelDescriptionView for display.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import unnamed.AbstractNullBase
import ru.renritec.app.ui.view.ChannelDescriptionView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

public class ChannelDescriptionCellHolder(view: View) : BaseResourceHolder(view) {

    /**
     * The cast throws ClassCastException at construction unless the inflated view is a
     * ChannelDescriptionView.
     */
    private val channelDescriptionView = view as ChannelDescriptionView

    fun bind(feedItem: AbstractNullBase) {
        channelDescriptionView.setData(feedItem)
    }
}
