// Written from its caller (WaitConfirmationScreen): counts down to a moment, reporting the remaining milliseconds every second and calling onFinish at the end.
package ru.evtatia.sdk.auth.utils

import android.os.CountDownTimer
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

internal class CountDownTimerManager(
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private var timer: CountDownTimer? = null

    /** Starts the countdown to [finishAt] unless one is already running or the moment has passed. */
    fun startTimerIfNeed(finishAt: OffsetDateTime) {
        if (timer != null) return
        val remainingMs = Duration.between(OffsetDateTime.now(), finishAt).toMillis()
        if (remainingMs <= 0) return
        timer = object : CountDownTimer(remainingMs, TICK_MS) {
            override fun onTick(millisUntilFinished: Long) = this@CountDownTimerManager.onTick(millisUntilFinished)
            override fun onFinish() {
                timer = null
                this@CountDownTimerManager.onFinish()
            }
        }.start()
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
