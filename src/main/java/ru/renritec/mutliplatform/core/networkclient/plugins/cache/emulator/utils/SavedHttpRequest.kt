/*
 * Request wrapper that forwards everything to the original request but reports the saved call as
 * its owner.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.utils

import io.ktor.client.request.HttpRequest

internal class SavedHttpRequest(
    override val call: SavedHttpCall,
    origin: HttpRequest
) : HttpRequest by origin
