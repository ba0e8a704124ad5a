package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.GidClientConfig

object GidClientConfigProvider {
    /**
     * Process-wide and mutable; it starts as a default GidClientConfig.
     */
    var clientConfig = GidClientConfig()
}
