/*
 * Contract for a live schedule row with a time, a title, a nullable progress value and a toggle
 * for the play image.
 */
package ru.renritec.rutubecore.ui.adapter.feed.liveschedule

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface LiveScheduleView : BaseResourceView {

    fun setTime(time: String)

    @Suppress("SpellCheckingInspection")
    fun setTitle(title: String)

    fun setProgress(value: Int?)

    fun setVisibilityImagePlay(value: Boolean)
}
