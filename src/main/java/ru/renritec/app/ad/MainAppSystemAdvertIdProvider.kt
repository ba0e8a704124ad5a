package ru.renritec.app.ad

import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class MainAppSystemAdvertIdProvider(private val coroutineScope: CoroutineScope) {

    private var advertId: String? = null

    private var requestJob: Job? = null

    /**
     * Важно понимать, что [advertId] может быть не заполнено.
     * Т.к. вызов асинхронный и метод вернется еще до окончания выполнения.
     */
    fun requestSystemAdvertId() {
        requestJob = coroutineScope.launch {
            // Any exception, including a missing AdvertisingService instance, leaves advertId null
            // instead of escaping the coroutine.
            advertId = try {
                val service = AdvertisingService.instance
                    ?: throw IllegalStateException("AdvertisingService not initialized")
                service.getAdvertisingClientInfo()?.id
            } catch (e: Exception) {
                null
            }
            // Cleared only after advertId is written, whether the fetch succeeded or failed.
            requestJob = null
        }
    }
}
