/*
 * Reports an ad error code to each given error URL in a coroutine, off the caller's thread. The
 * code replaces the [ERRORCODE] placeholder in each URL, and every attempt is logged with its
 * position in the list. A null or empty collection is only logged.
 */
package ru.renritec.adsdk.sdk.internal.aderror

import android.util.Log
import dispatchers.IoDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tracking.ErrorTrackerFactory

internal object AdErrorTrackerManager {

    const val DEFAULT_ERROR_CODE = 0

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later trackAllErrors
     * calls can still run.
     */
    private val scope = CoroutineScope(IoDispatchers.value + SupervisorJob())

    private val tracker: ErrorUrlTracker = ErrorTrackerFactory.create()

    fun trackAllErrors(errorCode: Int, urls: Collection<String>?) {
        if (!urls.isNullOrEmpty()) {
            scope.launch {
                urls.forEachIndexed { index, url ->
                    val tracked = url.replace("[ERRORCODE]", errorCode.toString())
                        .let { tracker.trackErrorUrl(it) }
                    // A null result from trackErrorUrl is logged as a failed report, and any other
                    // value as success.
                    val trackedStatus = if (tracked != null) "OK" else "ERROR"
                    Log.d("AdSDK", "AdErrorTrackerManager : error [$errorCode][${index+1}/${urls.size}] tracked $trackedStatus")
                }
            }
        } else {
            Log.d("AdSDK", "AdErrorTrackerManager : no error urls found for track error $errorCode")
        }
    }
}
