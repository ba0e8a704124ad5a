package unnamed

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import ru.renritec.rutubeapi.network.request.base.BaseRequest

/**
 * Runs the API requests of rutubecore's RuPassAuthorizationManager (written from its calls): the
 * block makes the request, the answer is the HTTP response, whose body is read with [readBody].
 */
interface RequestExecutor {
    /** Sends the request the block makes and returns its response. */
    suspend fun execute(request: () -> BaseRequest<*>): HttpResponse

    /** The request as a flow that sends it when collected and emits its response. */
    fun observe(request: () -> BaseRequest<*>): Flow<HttpResponse>
}

/** The response body decoded as [T]. */
suspend inline fun <reified T> HttpResponse.readBody(): T = body()
