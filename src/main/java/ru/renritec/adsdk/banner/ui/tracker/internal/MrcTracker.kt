/*
 * Polls a view's visible percentage every 100 ms on the main dispatcher and reports an MRC event
 * once it has stayed at 50% or more for at least one second. startTracking launches the polling
 * loop. visibleSinceMillis holds the time the current visible streak began and goes back to -1
 * whenever visibility drops below 50%. After the report mrcReached stays true, so later
 * startTracking calls return at once.
 */
package ru.renritec.adsdk.banner.ui.tracker.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import reporting.AnalyticsReporterHolder
import ru.renritec.adsdk.banner.internal.analytics.AnalyticsReporter
import tracking.AbstractTracker
import uilogging.AdLogger
import visibility.VisibilityProvider

/**
 * Реализовано приближенное к стандарту отслеживание MRC
 * он считается достигнутым, если 50%+ рекламы видно непрерывно в течение 1 секунды
 * видимость проверяем каждые 100ms
 * */
internal class MrcTracker(
    private val analyticsId: String,
    private val webView: VisibilityProvider
) : AbstractTracker() {
    // Инструменты скоупа для таймерной проверки
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var trackingJob: Job? = null

    // Аналитика
    private val analytics: AnalyticsReporter = AnalyticsReporterHolder.reporter

    // Достигнут ли MRC
    private var mrcReached = false

    // время, с которого видимость не ниже 50%
    private var visibleSinceMillis: Long = -1L

    fun startTracking() {
        // Once MRC has been reported for this instance, tracking is not started again.
        if (mrcReached) return
        trackingJob = scope.launch {
            while (isActive) {
                val percent = webView.getPercentWebShow()
                AdLogger.logger.d(
                    "AdSDK[Banner][UI]", "MrcTracker : видимость вебвью = $percent%"
                )

                if (percent >= 50) {
                    val now = System.currentTimeMillis()
                    // -1 marks that no streak is running; the first sample at 50% or more only
                    // records its time and cannot report by itself.
                    if (visibleSinceMillis == -1L) {
                        AdLogger.logger.d(
                            "AdSDK[Banner][UI]",
                            "MrcTracker : видимость впервые превысила 50%, запоминаю метку времени"
                        )
                        visibleSinceMillis = now
                    } else if (now - visibleSinceMillis >= 1000) {
                        AdLogger.logger.d("AdSDK[Banner][UI]", "MrcTracker : достигли MRC 50% 1 Sec")
                        analytics.reportMrc(analyticsId)
                        mrcReached = true
                        // This cancels the coroutine the loop is running in; return@launch leaves
                        // at once, so no further sample or delay follows.
                        trackingJob?.cancel()
                        trackingJob = null
                        visibleSinceMillis = -1L
                        return@launch
                    }
                } else {
                    // Any single sample below 50% breaks the streak, and the next visible sample
                    // starts the one-second count from zero.
                    if (visibleSinceMillis != -1L) {
                        AdLogger.logger.d(
                            "AdSDK[Banner][UI]",
                            "MrcTracker : видимость ниже 50%, удаляю метку времени"
                        )
                        visibleSinceMillis = -1L
                    }
                }
                // delay is also a cancellation point, so cancelling trackingJob stops the loop
                // here as well as at the isActive check.
                delay(100)
            }
        }
    }
}
