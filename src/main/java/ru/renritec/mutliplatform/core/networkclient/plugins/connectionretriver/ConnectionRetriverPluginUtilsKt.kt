/*
 * Helpers that read the per-request enabling flag from Ktor request attributes and fetch the
 * attached ConnectionRetriverPlugin from a NetworkClient.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin

private val connectionRetriverEnabledAttributeKey: AttributeKey<Boolean>
    get() = AttributeKey("ConnectionRetriverEnabledAttributeKey")

/**
 * A request without this attribute counts as disabled.
 */
internal val HttpRequestBuilder.isConnectionRetriverEnabled: Boolean
    get() = attributes.getOrNull(connectionRetriverEnabledAttributeKey) ?: false

val NetworkClient.connectionRetriverPlugin: ConnectionRetriverPlugin
    get() {
        // Looks the plugin up by the same qualified class name the plugin uses as its tag.
        val plugin: NetworkClientPlugin<*>? = this.getPlugin(ConnectionRetriverPlugin::class.qualifiedName.orEmpty())
        // Throws IllegalStateException when no plugin is found or the found plugin has another
        // type.
        return (plugin as? ConnectionRetriverPlugin)
            ?: error("Connection Retriver Plugin not attached to Network Client")
    }
