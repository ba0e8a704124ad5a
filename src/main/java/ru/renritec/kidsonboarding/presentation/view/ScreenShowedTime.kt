package ru.renritec.kidsonboarding.presentation.view

import java.util.concurrent.TimeUnit

/**
 * The elapsed milliseconds are truncated to whole seconds. For example, 2999 ms reports 2 and 999
 * ms reports 0.
 */
internal fun getScreenShowedTime(
    watchTimeStart: Long,
    watchTimeEnd: Long,
): Int {
    val duration = watchTimeEnd - watchTimeStart

    val timeSec = TimeUnit.MILLISECONDS.toSeconds(duration)
    return timeSec.toInt()
}
