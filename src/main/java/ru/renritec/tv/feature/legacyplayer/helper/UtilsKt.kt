/*
 * Player timing helpers: one formats a millisecond span as a countdown, the other runs a callback
 * periodically on the main thread.
 */
package ru.renritec.tv.feature.legacyplayer.helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun formatTillDate(millis: Long): String {
    var seconds = millis / 1000L
    val days = seconds / (60 * 60 * 24)
    seconds -= days * (60 * 60 * 24)
    val hours = seconds / (60 * 60)
    seconds -= hours * (60 * 60)
    val minutes = seconds / 60
    seconds %= 60
    // Leading zero units are dropped and every result ends with a space: 90061000 ms gives 1 day,
    // 1 hour, 1 minute, 1 second, so "1:1:1:01 ".
    return if (days > 0)
        return String
            .format("%d:%d:%d:%02d ", days, hours, minutes, seconds)
    else if (hours > 0)
        String
            .format("%d:%d:%02d ", hours, minutes, seconds)
    else if (minutes > 0)
        String
            .format("%d:%02d ", minutes, seconds)
    else String
        .format("%02d ", seconds)
}

/**
 * The first call comes one period after subscribing, errors are ignored, and the caller must
 * dispose the result to stop it.
 */
fun initRepeater(periodMs: Long, doWhat: () -> Unit): Disposable {
    return Observable
        .interval(
            periodMs, TimeUnit.MILLISECONDS
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                doWhat()
            },
            {}
        )
}
