/*
 * One schedule entry: a program title with start and stop timestamps.
 */
package ru.renritec.rutubecore.ui.adapter.feed.broadcast

data class ScheduleInfo(
    val title: String,
    val startMillis: Long,
    val stopMillis: Long
)
