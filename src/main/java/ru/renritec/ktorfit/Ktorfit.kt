package ru.renritec.ktorfit

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import ru.renritec.ktorfit.internal.Client
import ru.renritec.ktorfit.internal.KtorfitService

/**
 * Base URL, HTTP client and response interceptors of the API services made with [create].
 */
class Ktorfit private constructor(
    val baseUrl: String,
    val httpClient: HttpClient?,
    val interceptors: List<ResponseInterceptor>,
) {

    /**
     * Gives [factory] the client that [clientFactory] makes for this configuration.
     */
    fun <T> create(factory: T, clientFactory: (Ktorfit) -> Client): T {
        (factory as KtorfitService).setClient(clientFactory(this))
        return factory
    }

    class Builder {
        private var baseUrl: String = ""
        private var httpClient: HttpClient? = null
        private val interceptors = mutableListOf<ResponseInterceptor>()

        fun baseUrl(url: String): Builder = apply { baseUrl = url }

        fun httpClient(client: HttpClient): Builder = apply { httpClient = client }

        fun client(client: HttpClient): Builder = httpClient(client)

        fun interceptors(vararg interceptor: ResponseInterceptor): Builder = apply { interceptors.addAll(interceptor) }

        fun build(): Ktorfit = Ktorfit(baseUrl, httpClient, interceptors.toList())
    }
}

fun ktorfit(builder: Ktorfit.Builder.() -> Unit): Ktorfit = Ktorfit.Builder().apply(builder).build()

/**
 * Turns the response of a call into the value the API function returns; [accepts] tells whether it
 * is used.
 */
interface ResponseInterceptor {
    fun accepts(): Boolean

    suspend fun intercept(response: suspend () -> Pair<TypeInfo, HttpResponse>): Any?
}
