/*
 * Wraps a suspending network request in a flow and runs it on the given dispatcher. createFlow
 * checks each response with ApiErrors.ensureSuccess, drops nulls and rethrows failures through
 * ApiErrors.map. fetchOnce collects the first response that is left.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse as PageResponse

/**
 * Загрузчик источника
 */
class RemoteSourceLoader(
    val api: PageCache,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Lazy holders over the constructor values; reading value returns the same api and dispatcher.
     */
    val apiLazy = lazy { api }
    val dispatcherLazy = lazy { dispatcher }

    /**
     * Order matters: onEach sees the raw response, null included, before filterNotNull; catch
     * covers only the stages above it; flowOn moves the request and these stages onto dispatcher.
     */
    fun createFlow(request: suspend () -> PageResponse?): Flow<PageResponse> =
        flow { emit(request()) }
            .onEach { response -> ApiErrors.ensureSuccess(response) }
            .filterNotNull()
            .catch { cause -> throw ApiErrors.map(cause) }
            .flowOn(dispatcher)

    /**
     * A null response leaves the flow empty, so first throws NoSuchElementException, which the
     * catch below passes through ApiErrors.map.
     */
    suspend fun fetchOnce(request: suspend () -> PageResponse?): PageResponse {
        try {
            return createFlow(request).first()
        } catch (e: Throwable) {
            throw ApiErrors.map(e)
        }
    }
}
