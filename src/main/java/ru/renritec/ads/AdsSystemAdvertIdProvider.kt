/*
 * Supplies the platform advertising ID to the ad SDK without blocking: a background coroutine
 * fetches it into a volatile cache, and getData returns whatever the cache holds at call time.
 */
package ru.renritec.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService

class AdsSystemAdvertIdProvider : AdSdkAdvertisingIdProvider {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @Volatile
    private var cachedValue: String? = null

    @Volatile
    private var job: Job? = null

    init {
        requestSystemAdvertId()
    }

    override fun getData(): String? {
        val current = cachedValue
        // Each call made while no fetch is running starts a new one, even if a value is cached,
        // but still returns the earlier value, so results may be null at first.
        if (job == null) {
            requestSystemAdvertId()
        }
        return current
    }

    private fun requestSystemAdvertId() {
        job = scope.launch {
            // Any exception leaves the cache null, and clearing job afterwards lets the next
            // getData retry.
            cachedValue = try {
                AdvertisingService.instance.getAdvertisingClientInfo()?.id
            } catch (e: Exception) {
                null
            }
            job = null
        }
    }
}
