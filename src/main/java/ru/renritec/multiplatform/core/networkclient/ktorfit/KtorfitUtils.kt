package ru.renritec.multiplatform.core.networkclient.ktorfit

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.ktorfit
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal fun createKtorfit(baseUrl: String?, client: NetworkClient?): Ktorfit =
    ktorfit {
        converterFactories(
            NetworkClientResponseKtorfitConverterFactory(),
            SuspendKtorfitConverterFactory(),
        )
        // A null baseUrl or client skips its setter, leaving Ktorfit's defaults in place.
        baseUrl?.let { baseUrl(it) }
        client?.let { httpClient(it.httpClient) }
    }
