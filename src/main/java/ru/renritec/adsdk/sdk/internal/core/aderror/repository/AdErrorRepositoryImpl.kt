/*
 * Fires error-tracking requests. Each URL template gets the error code put into it and is
 * requested in its own coroutine on the given dispatcher. Only the outcome is logged.
 */
package ru.renritec.adsdk.sdk.internal.core.aderror.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.aderror.datasource.AdErrorDataSource

internal class AdErrorRepositoryImpl(
    private val remoteDataSource: AdErrorDataSource,
    emitDispatcher: CoroutineDispatcher
) : AdErrorRepository {
    /**
     * SupervisorJob keeps one failed request from cancelling the other tracking coroutines in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + emitDispatcher)

    override fun trackErrors(urls: Collection<String>?, errorCode: Int) {
        // A null or empty collection only logs and returns, so no coroutine is launched.
        if (urls.isNullOrEmpty()) {
            Logger.d(TAG) { "не найдено url для трекинга ошибки $errorCode" }
            return
        }

        urls.forEachIndexed { index, urlTemplate ->
            // каждый url трекается в отдельной корутине
            scope.launch {
                // The macro match ignores case, so [errorcode] is replaced as well; with errorCode
                // 405, a template ending in ?e=[ERRORCODE] becomes ?e=405.
                val realUrl = urlTemplate.replace("[ERRORCODE]", errorCode.toString(), true)
                remoteDataSource.callUrl(realUrl)
                    .onSuccess { statusCode ->
                        Logger.d(TAG) { "error [$errorCode] (${index + 1}/${urls.size}) tracked OK" }
                    }
                    .onFailure { th ->
                        Logger.d(TAG) { "error [$errorCode] (${index + 1}/${urls.size}) tracked ERROR: $th" }
                    }
            }
        }
    }

    private companion object {
        private const val TAG = "AdErrorRepository"
    }
}
