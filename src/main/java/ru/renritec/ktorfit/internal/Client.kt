package ru.renritec.ktorfit.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs the requests of API services.
 */
interface Client {
    val baseUrl: String

    suspend fun <ReturnType : Any, RequestType : Any> suspendRequest(data: RequestData<ReturnType, RequestType>): ReturnType?
}

interface KtorfitClient : Client

/**
 * Sends a request built by a block. The network client is one, under this name and the other Ktorfit's.
 */
interface RequestExecutor {
    suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse
}

/**
 * The request as a flow that sends it when collected and emits its response.
 */
fun RequestExecutor.executeAsFlow(block: HttpRequestBuilder.() -> Unit): Flow<HttpResponse> = flow { emit(execute(block)) }

/**
 * Whether a failed request gives null instead of throwing.
 */
enum class ErrorPolicy {
    THROW, SUPPRESS;

    fun suppressErrors(): Boolean = this == SUPPRESS
}

/**
 * One call of an API function: the type it returns ([typeInfo]), the type of each response body
 * ([responseTypeInfo], the element type of a Flow), and the block that builds the request.
 */
class RequestData<ReturnType : Any, RequestType : Any>(
    val typeInfo: TypeInfo,
    val responseTypeInfo: TypeInfo,
    val errorPolicy: ErrorPolicy,
    val block: HttpRequestBuilder.() -> Unit,
) {
    /**
     * The same call, returning [typeInfo] instead.
     */
    fun <NewReturnType : Any> withTypeInfo(typeInfo: TypeInfo): RequestData<NewReturnType, RequestType> =
        RequestData(typeInfo, responseTypeInfo, errorPolicy, block)
}

/**
 * The URL a request starts from, before the block of its RequestData sets its own: the URL as a
 * new request builder has it.
 */
internal class RequestUrl : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, current: URLBuilder) = Unit
}

/**
 * An API service implementation that runs its calls through the client it is given.
 */
interface KtorfitService {
    fun setClient(client: Client)
}
