/*
 * Holds one process-wide GidClientConfig, starting from a default instance until setClientConfig
 * replaces it.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.GidClientConfig

object GidClientConfigProvider {
    private var clientConfig = GidClientConfig()

    fun getClientConfig(): GidClientConfig = clientConfig

    fun setClientConfig(config: GidClientConfig) {
        clientConfig = config
    }
}
