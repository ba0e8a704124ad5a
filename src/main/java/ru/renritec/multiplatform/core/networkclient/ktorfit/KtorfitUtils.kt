/*
 * Builds a Ktorfit instance with the response and suspend converter factories, and sets the base
 * URL and HTTP client only when they are non-null.
 */
package ru.renritec.multiplatform.core.networkclient.ktorfit

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.ktorfit
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl

internal fun createKtorfit(baseUrl: String?, client: NetworkClient?): Ktorfit =
    ktorfit {
        converterFactories(
            NetworkClientResponseKtorfitConverterFactory(),
            SuspendKtorfitConverterFactory({ _, _ -> }, { _, _ -> }),
        )
        baseUrl?.let { baseUrl(it) }
        // The client is cast to NetworkClientImpl to reach its HttpClient, so any other
        // NetworkClient implementation throws ClassCastException here.
        client?.let { httpClient((it as NetworkClientImpl).httpClient) }
    }
