/*
 * Finds the cache plugin attached to a network client by its qualified class name, and throws
 * IllegalStateException when the result is null or of another type.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun NetworkClient.getCachePlugin(): NetworkClientCachePlugin {
    return getPlugin(NetworkClientCachePlugin::class.qualifiedName.orEmpty()) as? NetworkClientCachePlugin
        ?: throw IllegalStateException("Cache Plugin not attached to Network Client")
}
