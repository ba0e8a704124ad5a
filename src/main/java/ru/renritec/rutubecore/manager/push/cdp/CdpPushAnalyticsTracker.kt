/*
 * Reports push events to the backend: a shown push is reported as DELIVERED, and an opening intent
 * as OPENED_AND_DELIVERED. Both paths build one request body and post it as JSON on the
 * application scope without waiting for the result.
 */
package ru.renritec.rutubecore.manager.push.cdp

import android.content.Intent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.push.PushRemoteMessage

internal class CdpPushAnalyticsTracker {

    /**
     * All three dependencies are assigned from outside and must be set before any tracking call,
     * or the access throws.
     */
    lateinit var applicationScope: CoroutineScope

    lateinit var networkClient: NetworkClient

    lateinit var renritecHostProvider: RenritecHostProvider

    /**
     * A null intent or missing extras still sends an event with code 3, with null uid and no
     * source.
     */
    fun trackPushStatus(intent: Intent?) {
        val uid = intent?.getStringExtra("uid")
        val videoId = intent?.getStringExtra("video_id")

        trackToRemote(
            uid = uid,
            videoId = videoId,
            pushStatus = CdpPushStatus.OPENED_AND_DELIVERED
        )
    }

    fun trackPushShowed(remoteMessage: PushRemoteMessage) {
        trackToRemote(
            uid = remoteMessage.uid,
            videoId = remoteMessage.videoId,
            pushStatus = CdpPushStatus.DELIVERED
        )
    }

    fun trackToRemote(
        uid: String?,
        videoId: String?,
        pushStatus: CdpPushStatus,
    ) {
        val body = CdpPushAnalyticsRequest(
            uid = uid,
            event = pushStatus.statusCode,
            source = videoId?.let {
                CdpPushAnalyticsRequest.Source(videoId = it)
            }
        )
        // The call is fire-and-forget, so callers return at once and never learn whether the post
        // succeeded.
        applicationScope.launch {
            try {
                networkClient.executeRequest {
                    method = HttpMethod.Post
                    // No separator is inserted, so hostWithApiPath must already end with a slash.
                    url("${renritecHostProvider.hostWithApiPath}notifications/event")
                    contentType(ContentType.Application.Json)

                    setBody(body)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Best-effort delivery: failures are ignored
            }
        }
    }

    companion object
}
