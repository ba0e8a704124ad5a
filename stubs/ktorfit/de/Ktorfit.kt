// Stand-in for Ktorfit (de.jensklingenberg.ktorfit), which Maven Central does not serve: the configuration object.
package de.jensklingenberg.ktorfit

import de.jensklingenberg.ktorfit.converter.Converter
import io.ktor.client.HttpClient

class Ktorfit private constructor(
    val baseUrl: String,
    val httpClient: HttpClient,
    val converterFactories: List<Converter.Factory>,
) {

    class Builder {
        private var baseUrl: String = ""
        private var httpClient: HttpClient? = null
        private val factories = mutableListOf<Converter.Factory>()

        /**
         * @param checkUrl when true, the URL must end with "/"
         */
        fun baseUrl(url: String, checkUrl: Boolean = true): Builder = apply {
            // An empty URL is accepted and no http scheme is required here; Ktorfit's builder
            // rejects both when checkUrl is true.
            if (checkUrl && url.isNotEmpty()) {
                require(url.endsWith("/")) { "Base URL needs to end with /" }
            }
            baseUrl = url
        }

        fun httpClient(client: HttpClient): Builder = apply { httpClient = client }

        fun converterFactories(vararg converters: Converter.Factory): Builder = apply { factories.addAll(converters) }

        fun build(): Ktorfit = Ktorfit(baseUrl, httpClient ?: HttpClient(), factories.toList())
    }
}

fun ktorfit(builder: Ktorfit.Builder.() -> Unit): Ktorfit = Ktorfit.Builder().apply(builder).build()

fun ktorfitBuilder(builder: Ktorfit.Builder.() -> Unit): Ktorfit.Builder = Ktorfit.Builder().apply(builder)
