// Stand-in for the RuStore remote config SDK (ru.rustore.sdk:remoteconfig), which Maven Central does not serve.
package ru.rustore.sdk.remoteconfig

sealed class RemoteConfigException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {

    class BackgroundConfigUpdateError(cause: Throwable?) : RemoteConfigException(cause?.message, cause)
}
