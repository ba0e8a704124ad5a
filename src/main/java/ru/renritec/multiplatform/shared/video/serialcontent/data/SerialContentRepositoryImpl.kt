/*
 * Wraps SerialContentDataSource so callers get domain results instead of raw responses.
 * getSerialContentInfo sorts a request's outcome into Failed, NotAvailable or Success by HTTP
 * status, and getContentPage maps a page fetched by URL into a SerialContentPage.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.serialcontent.data.mapper.toSerialContentPage
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResponse
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResult
import ru.renritec.multiplatform.shared.video.serialcontent.data.source.SerialContentDataSource
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage

class SerialContentRepositoryImpl(
    private val dataSource: SerialContentDataSource
) : SerialContentRepository {

    override suspend fun getSerialContentInfo(videoId: String): SerialContentInfoResult {
        // Catching here turns a thrown request into a null below, which ends as Failed.
        val result = runCatching { dataSource.getSerialContentInfo(videoId) }
        // If there is no response or no status, the chain falls through to the final elvis and
        // yields Failed.
        return result.getOrNull()
            ?.status?.let { HttpStatusCode.fromValue(it.value) }
            ?.let { status ->
                when {
                    // 401 is checked before the client-error range, so it maps to Failed rather
                    // than NotAvailable.
                    status == HttpStatusCode.Unauthorized -> SerialContentInfoResult.Failed
                    // For example, 204 or 404 gives NotAvailable, while 200 or 500 falls to the
                    // else branch.
                    status == HttpStatusCode.NoContent || status.isClientException() -> SerialContentInfoResult.NotAvailable
                    else -> result
                        .mapCatching { response ->
                            // Body is decoded off the caller's thread
                            SerialContentInfoResult.Success(
                                withContext(Dispatchers.Default) {
                                    // A decoding error is caught by mapCatching and becomes
                                    // Failed.
                                    response.httpResponse.call.body<SerialContentInfoResponse>()
                                }
                            )
                        }
                        .getOrElse { SerialContentInfoResult.Failed }
                }
            }
            ?: SerialContentInfoResult.Failed
    }

    /**
     * Nothing is caught here, so errors from the data source or the mapping reach the caller.
     */
    override suspend fun getContentPage(url: String): SerialContentPage =
        dataSource.getSerialContentPageByUrl(url)
            .toSerialContentPage()

    /**
     * Compares the numeric code, so 403 returns true and 200 or 500 returns false.
     */
    fun HttpStatusCode.isClientException(): Boolean =
        this.value in 400 until 499
}
