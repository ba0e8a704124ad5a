/*
 * Asks the download data source about a video and turns the HTTP answer into a
 * UniversalDownloadSubscriptionResponse wrapped in a Result. A success status means no
 * subscription is needed, NotFound carries subscription offer details in its body, and every other
 * status becomes a failure. Cancellation is rethrown instead of being wrapped, so the caller's
 * coroutine still stops.
 */
package ru.renritec.player.downloadmanager.data

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult
import ru.renritec.player.downloadmanager.data.model.PangolinErrorResponse
import ru.renritec.player.downloadmanager.data.model.RequiredDownloadSubscriptionInfo
import ru.renritec.player.downloadmanager.data.model.UniversalDownloadSubscriptionResponse
import ru.renritec.player.downloadmanager.data.source.DownloadOfflinePangolinDataSource

/**
 * Holds no state of its own, so both methods can run concurrently for different videos.
 */
public class DownloadOfflineRepositoryImpl(
    private val dataSource: DownloadOfflinePangolinDataSource,
) {

    /**
     * On success it returns NotRequired without reading the body; on NotFound it decodes a
     * PangolinErrorResponse and copies the message's fields into Subscription, leaving productCode
     * unset.
     */
    public suspend fun getRequiredInfoForDownloadFromDescription(
        videoId: String,
        currentDownloadsCount: Int,
    ): Result<UniversalDownloadSubscriptionResponse> = coroutineScope {
        try {
            val response: NetworkClientResponse =
                dataSource.getVideoDownloadInfo(videoId, currentDownloadsCount)
            // The branches are checked in order, so NotFound is the only non-success status that
            // reaches the decoding branch.
            val result: UniversalDownloadSubscriptionResponse = when {
                response.httpResponse.status.isSuccess() -> UniversalDownloadSubscriptionResponse.NotRequired()

                // Any status other than NotFound is treated as an error
                response.httpResponse.status != HttpStatusCode.NotFound -> error(response.status.description)

                else -> {
                    val message: RequiredDownloadSubscriptionInfo =
                        withContext(Dispatchers.Default) {
                            // Decoding runs on Dispatchers.Default; a malformed body throws and
                            // ends up as Result.failure.
                            response.httpResponse.body<PangolinErrorResponse<RequiredDownloadSubscriptionInfo>>().message
                        }
                    UniversalDownloadSubscriptionResponse.Subscription(
                        imageUrl = message.image,
                        title = message.title,
                        subtitle = message.subtitle,
                        description = message.description,
                        urlTitle = message.urlTitle,
                        url = message.url,
                    )
                }
            }
            Result.success(result)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            Result.failure(cause)
        }
    }

    /**
     * Differs from the description variant in three ways: it calls getVideoToDownload, decodes
     * DownloadedVideoInfoResult on success, and handles 401.
     */
    public suspend fun getRequiredInfoForDownloadFromSubmenu(
        videoId: String,
        currentDownloadsCount: Int,
    ): Result<UniversalDownloadSubscriptionResponse> = coroutineScope {
        try {
            val response: NetworkClientResponse =
                dataSource.getVideoToDownload(videoId, currentDownloadsCount)
            val result: UniversalDownloadSubscriptionResponse = when {
                // A successful response must carry a DownloadedVideoInfoResult body, which is
                // passed on to NotRequired.
                response.httpResponse.status.isSuccess() -> {
                    val videoInfo: DownloadedVideoInfoResult = withContext(Dispatchers.Default) {
                        response.httpResponse.body<DownloadedVideoInfoResult>()
                    }
                    UniversalDownloadSubscriptionResponse.NotRequired(
                        videoInfoResult = videoInfo
                    )
                }

                // This check must come before the NotFound test below; otherwise a 401 would
                // become error() and be returned as a failure instead of AuthRequired.
                response.httpResponse.status == HttpStatusCode.Unauthorized -> UniversalDownloadSubscriptionResponse.AuthRequired

                // Any status other than NotFound is treated as an error
                response.httpResponse.status != HttpStatusCode.NotFound -> error(response.status.description)

                else -> {
                    val message: RequiredDownloadSubscriptionInfo =
                        withContext(Dispatchers.Default) {
                            response.httpResponse.body<PangolinErrorResponse<RequiredDownloadSubscriptionInfo>>().message
                        }
                    UniversalDownloadSubscriptionResponse.Subscription(
                        imageUrl = message.image,
                        title = message.title,
                        subtitle = message.subtitle,
                        description = message.description,
                        urlTitle = message.urlTitle,
                        url = message.url,
                        productCode = message.productCode
                    )
                }
            }
            Result.success(result)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            Result.failure(cause)
        }
    }
}
