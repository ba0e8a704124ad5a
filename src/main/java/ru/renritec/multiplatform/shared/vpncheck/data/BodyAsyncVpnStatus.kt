/*
 * Decodes an HTTP response into a VpnStatusResponse. The response is logged before decoding and a
 * cache entry is released afterwards, both keyed by a label read from the response.
 */
package ru.renritec.multiplatform.shared.vpncheck.data

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.coroutineScope
import ru.renritec.multiplatform.shared.vpncheck.data.models.VpnStatusResponse
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import kotlin.reflect.typeOf

internal suspend inline fun HttpResponse.bodyAsyncVpnStatus(): VpnStatusResponse = coroutineScope {
    val label = ResponseBodyReader.read(this@bodyAsyncVpnStatus)
    val startTime = ResponseLogger.logResponse(this@bodyAsyncVpnStatus, label)
    // The Kotlin type is optional for the body decoder; fall back to the class alone if it can't be built.
    val kotlinType = try {
        typeOf<VpnStatusResponse>()
    } catch (e: Throwable) {
        null
    }
    // A null body makes the non-null cast throw, and any exception here skips the release below.
    val body = call.bodyNullable(TypeInfo(VpnStatusResponse::class, kotlinType)) as VpnStatusResponse
    // The start time returned by logResponse pairs this release with the earlier log call.
    CacheEntryReleaser.release(startTime, label)
    body
}
