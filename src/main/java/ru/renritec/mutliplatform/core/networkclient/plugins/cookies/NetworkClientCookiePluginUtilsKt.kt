/*
 * Looks up the plugin registered under NetworkClientCookiePlugin's qualified class name and casts
 * it, throwing IllegalStateException when no plugin of that type is attached.
 */
@file:JvmName("NetworkClientCookiePluginUtilsKt")

package ru.renritec.mutliplatform.core.networkclient.plugins.cookies

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val NetworkClient.cookiePlugin: NetworkClientCookiePlugin
    get() = getPlugin(NetworkClientCookiePlugin::class.qualifiedName ?: "") as? NetworkClientCookiePlugin ?: error("Cookie Plugin not attached to Network Client")
