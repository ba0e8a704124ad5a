/*
 * Enforces a time limit on a banner web view load. start launches a main-thread coroutine that
 * waits timeoutMillis. When the wait finishes, it reports GENERAL_ERROR and marks the error and
 * tracking state on the BannerState inactive. It then sends a Timeout action. The launched job is
 * stored in loadJob.
 */
package ru.renritec.adsdk.banner.ui.webview.watcher

import action.BannerAction
import logging.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.adsdk.banner.ui.state.BannerState

internal class WebViewLoadWatchdog(
    private val timeoutMillis: Long,
    private val listener: BannerState,
) {
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var loadJob: Job? = null

    fun start() {
        loadJob = scope.launch {
            logger.d("AdSDK[Banner][UI]", "WebViewLoadWatchdog : начинаю следить за загрузкой, максимальное время = $timeoutMillis")
            // delay is cancellable, so if the job is cancelled before the timeout elapses, none of
            // the error handling below runs.
            delay(timeoutMillis)
            logger.w("AdSDK[Banner][UI]", "WebViewLoadWatchdog : загрузка превысила максимально допустимое время")
            // Load timed out: report the error, stop tracking and notify the banner
            val errorState = listener.errorState
            errorState.sendError("GENERAL_ERROR")
            errorState.isActive = false
            val tracking = listener.trackingHolder
            // trackingHolder can be null, in which case only the error state is updated before the
            // action is sent.
            if (tracking != null) {
                val mrcTracker = tracking.mrcTracker
                mrcTracker.stop()
                mrcTracker.isStarted = false
                tracking.impressionTracker.isActive = false
                tracking.isActive = false
            }
            // Sent last, so the banner already sees the error and tracking flags updated when it
            // handles Timeout.
            listener.onAction(BannerAction.Timeout)
        }
    }
}
