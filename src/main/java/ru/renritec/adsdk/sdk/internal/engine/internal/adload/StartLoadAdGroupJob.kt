package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import android.util.Log
import kotlinx.coroutines.CoroutineScope

// Loads the ad group; a failure or cancellation is logged, and the job is dropped from the registry either way.
internal class StartLoadAdGroupJob(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            adLoadManager.loadAdGroup(adGroupIndex)
            // Removed only after loadAdGroup returns, so the entry stays while the load runs.
            adLoadManager.loadingJobs.remove(adGroupIndex)
        } catch (e: Exception) {
            val message = "загрузка adGroup[$adGroupIndex] отменена: $e"
            Log.w("AdSDK", adLoadManager.logSubtag + " : " + message)
            e.printStackTrace()
            // Repeated here so no entry for this index remains once the job ends, by success or by
            // exception.
            adLoadManager.loadingJobs.remove(adGroupIndex)
        }
    }
}
