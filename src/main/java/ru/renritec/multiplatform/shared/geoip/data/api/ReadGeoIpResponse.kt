/*
 * Turns an HTTP response into a GeoIpResponse by reading the body as text, logging it,
 * deserializing it, and then releasing the cache entry that logging returned.
 */
package ru.renritec.multiplatform.shared.geoip.data.api

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.multiplatform.shared.geoip.models.GeoIpResponse

internal suspend fun HttpResponse.readGeoIpResponse(): GeoIpResponse {
    val bodyString = ResponseBodyReader.read(this)
    val cacheEntry = ResponseLogger.log(this, bodyString)
    val data = call.body<GeoIpResponse>()
    // Runs only after deserialization has finished, and takes the same text that was passed to the
    // logger.
    CacheEntryReleaser.release(cacheEntry, bodyString)
    return data
}
