/*
 * Sends a request to each tracking URL in the background, one coroutine per URL on a scope built
 * from the injected dispatcher, so trackEvents returns without waiting for any response.
 */
package ru.renritec.adsdk.sdk.internal.core.adevent.repository

import kotlinx.coroutines.CoroutineDispatcher as EmitDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.sdk.internal.core.adevent.datasource.AdEventRemoteDataSource

internal class AdEventRepositoryImpl(
    private val remoteDataSource: AdEventRemoteDataSource,
    emitDispatcher: EmitDispatcher,
) : AdEventRepository {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope and its other requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + emitDispatcher)

    override fun trackEvents(event: String, urls: Collection<String>?) {
        // A null or empty collection means there is nothing to send.
        if (urls.isNullOrEmpty()) return

        for (url in urls) {
            // Each URL gets its own coroutine, so the requests run concurrently and in no fixed
            // order.
            scope.launch {
                remoteDataSource.callUrl(url)
                    .onSuccess {
                        // сюда можно добавить логгинг при желании, а также обработку ответа
                        // но, в текущей версии, это нигде не используется
                    }
            }
        }
    }
}
