/*
 * Setters the live-schedule presenter calls to show title, time and play-icon visibility.
 */
package ru.renritec.app.ui.adapter.feed.liveschedule

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface LiveScheduleView : BaseResourceView {

    fun setTitle(str: String)
    fun setTime(str: String)
    fun setVisibilityImagePlay(visible: Boolean)
}
