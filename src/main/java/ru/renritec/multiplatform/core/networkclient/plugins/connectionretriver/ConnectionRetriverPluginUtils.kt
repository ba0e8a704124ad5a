/*
 * Stores two Boolean flags in a Ktor request's attributes and reads them back, with false when a
 * flag is absent. One flag marks the request as controlled by the connection retriever. The other
 * marks it as silent while waiting for a connection. The same file finds the
 * ConnectionRetriverPlugin attached to a NetworkClient, and hasInternet reads its status from that
 * plugin.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.ConnectionRetriverPlugin

/**
 * typeOf is experimental, so the getter catches any throwable and returns null, and the TypeInfo
 * is then built from the class alone.
 */
private val connectionRetriverEnabledType: KType? @OptIn(ExperimentalStdlibApi::class) get() = try {
    typeOf<Boolean>()
} catch (t: Throwable) {
    null
}

private val connectionRetriverSilentRequestType: KType? @OptIn(ExperimentalStdlibApi::class) get() = try {
    typeOf<Boolean>()
} catch (t: Throwable) {
    null
}

val connectionRetriverEnabledAttributeKey = AttributeKey<Boolean>(
    name = "ConnectionRetriverEnabledAttributeKey",
    type = TypeInfo(Boolean::class, connectionRetriverEnabledType)
)

val connectionRetriverSilentRequestAttributeKey = AttributeKey<Boolean>(
    name = "ConnectionRetriverSilentRequestAttributeKey",
    type = TypeInfo(Boolean::class, connectionRetriverSilentRequestType)
)

internal fun HttpRequestBuilder.isConnectionRetriverEnabled(): Boolean {
    // An absent attribute reads as false, so a request is controlled only after the flag is
    // explicitly set to true.
    return attributes.getOrNull(connectionRetriverEnabledAttributeKey) ?: false
}

internal fun HttpRequestBuilder.isWaitingConnectionSilence(): Boolean {
    return attributes.getOrNull(connectionRetriverSilentRequestAttributeKey) ?: false
}

/**
 * Возвращает статус подключения к сети интернет.
 */
val NetworkClient.hasInternet: Boolean
    get() = getConnectionRetriverPlugin().hasInternet

/**
 * Указывает, что запрос контроллируется [ConnectionRetriverPlugin].
 */
var HttpRequestBuilder.connectionRetriverEnabled: Boolean
    get() = isConnectionRetriverEnabled()
    set(value) {
        // put replaces any earlier value, and storing false reads the same as never setting the
        // flag.
        attributes.put(connectionRetriverEnabledAttributeKey, value)
    }

/**
 * Вернет `true` если не нужно показывать ошибку сети для сообщения о том, что ожидаем подключения к интернету.
 */
val HttpRequestBuilder.waitingConnectionSilence: Boolean
    get() = isWaitingConnectionSilence()

/**
 * The plugin is looked up by its fully qualified class name. A missing plugin, or one of another
 * type, raises IllegalStateException through error(), and hasInternet fails the same way.
 */
fun NetworkClient.getConnectionRetriverPlugin(): ConnectionRetriverPlugin {
    return getPlugin(ConnectionRetriverPlugin::class.qualifiedName.orEmpty()) as? ConnectionRetriverPlugin
        ?: error("Connection Retriver Plugin not attached to Network Client")
}
