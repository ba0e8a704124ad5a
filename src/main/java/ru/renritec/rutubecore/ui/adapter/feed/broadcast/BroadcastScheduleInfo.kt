/*
 * Holds a broadcast schedule card's state: video, progress, program title and times, and its
 * schedule entries.
 */
package ru.renritec.rutubecore.ui.adapter.feed.broadcast

data class BroadcastScheduleInfo(
    val videoId: String,
    val progress: Float,
    val title: String?,
    val timeProgramStart: String?,
    val timeProgramEnd: String?,
    val timeProgramStartMillis: Long?,
    val timeProgramStopMillis: Long?,
    val scheduleInfoItems: List<ScheduleInfo>
)
