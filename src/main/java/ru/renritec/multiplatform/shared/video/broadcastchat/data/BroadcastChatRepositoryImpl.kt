/*
 * Fetches and posts broadcast chat data over HTTP through NetworkClient and turns the responses
 * into remote models. The two reads, audience info and message pages, return a Result and decode
 * the body on Dispatchers.Default. Sending a message maps a 403 client error to a blocked-user
 * outcome, and a complaint reads the raw status code and maps it to a result. The two flow methods
 * poll by emitting a tick, waiting, and running the matching read again. No state is kept between
 * calls beyond the injected client and host provider.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.data

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteAudienceInfo
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteChatPage
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteMessageComplainResult
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteSendMessageBody
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteSendMessageResult
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

internal class BroadcastChatRepositoryImpl(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
) : BroadcastChatRepository {

    /**
     * Reads from the Goya host, not the chat host the other methods use. A failure in the request
     * or in decoding comes back as Result.failure instead of being thrown.
     */
    override suspend fun getAudienceInfo(videoId: String): Result<RemoteAudienceInfo> =
        runCatching {
            networkClient.executeRequest {
                method = HttpMethod.Get
                url("${renritecHostProvider.renritecGoyaHost}video/$videoId/")
                parameter("online", 1)
            }.let { response ->
                withContext(Dispatchers.Default) {
                    response.httpResponse.call.body<RemoteAudienceInfo>()
                }
            }
        }

    override suspend fun getMessages(
        videoId: String,
        messagesLimit: Int,
    ): Result<RemoteChatPage> =
        runCatching {
            networkClient.executeRequest {
                method = HttpMethod.Get
                url("${renritecHostProvider.renritecHost}api/chat/$videoId/")
                // Each call stamps the request with the current time, so every poll from
                // getMessagesFlow asks for a window ending at that moment.
                parameter("time", getSystemTimeInMillis())
                parameter("limit", messagesLimit)
                parameter("format", "json")
                parameter("direction", "past")
            }.let { response ->
                withContext(Dispatchers.Default) {
                    response.httpResponse.call.body<RemoteChatPage>()
                }
            }
        }

    override suspend fun sendMessage(
        videoId: String,
        message: String,
    ): RemoteSendMessageResult {
        val result = runCatching {
            networkClient.executeRequest {
                method = HttpMethod.Post
                url("${renritecHostProvider.renritecHost}api/chat/$videoId/")
                // Ktor serializes RemoteSendMessageBody as JSON based on this content type.
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                setBody(RemoteSendMessageBody(message))
            }.let { response ->
                withContext(Dispatchers.Default) {
                    response.httpResponse.call.body<RemoteChatMessage.MessagePayload>()
                }
            }
        }
        return if (result.isSuccess) {
            RemoteSendMessageResult.Success(messagePayload = result.getOrThrow())
        } else {
            // The non-null assertion holds because a failed Result always carries its exception.
            val error = result.exceptionOrNull()!!
            // Only a 403 that surfaces as ClientRequestException becomes UserBlocked. Other 4xx
            // errors, server errors and transport failures all become Failed with the original
            // exception.
            if (error is ClientRequestException && error.response.status == HttpStatusCode.Forbidden) {
                RemoteSendMessageResult.UserBlocked
            } else {
                RemoteSendMessageResult.Failed(exception = error)
            }
        }
    }

    override suspend fun complainOnMessage(
        videoId: String,
        messageId: String,
    ) = runCatching {
        networkClient.executeRequest {
            method = HttpMethod.Post
            // With success checking off, non-2xx statuses come back as values instead of
            // exceptions, so the when below can map them. Only a thrown error turns into null and
            // then SendingException.
            expectSuccess = false
            url("${renritecHostProvider.renritecHost}api/chat/$videoId/msg/$messageId/")
        }.httpResponse.status
    }.getOrNull()
        ?.let {
            when {
                // For example, 204 gives Success, 208 gives HasAlreadyBeenSent and 401 gives
                // NotAuthorized. A plain 200 is not listed, so it falls to SendingException.
                it == HttpStatusCode.NoContent -> RemoteMessageComplainResult.Success
                // 208 Already Reported
                it.value == 208 -> RemoteMessageComplainResult.HasAlreadyBeenSent
                it == HttpStatusCode.InternalServerError -> RemoteMessageComplainResult.ServerException
                it == HttpStatusCode.Forbidden -> RemoteMessageComplainResult.OwnComplainError
                it == HttpStatusCode.Unauthorized -> RemoteMessageComplainResult.NotAuthorized
                else -> RemoteMessageComplainResult.SendingException
            }
        } ?: RemoteMessageComplainResult.SendingException

    override fun getAudienceInfoFlow(
        videoId: String,
        refreshRateMs: Long,
    ): Flow<Result<RemoteAudienceInfo>> {
        return flow {
            // The first tick is emitted at once, so a request starts as soon as collection begins
            // and the loop runs until the collector is cancelled. With refreshRateMs of 5000,
            // requests start at 0, 5 and 10 seconds. Because of mapLatest, a request still running
            // when the next tick arrives is cancelled and replaced.
            while (true) {
                emit(Unit)
                delay(refreshRateMs)
            }
        }.mapLatest {
            getAudienceInfo(videoId = videoId)
        }
    }

    override fun getMessagesFlow(
        videoId: String,
        messagesLimit: Int,
        refreshRateMs: Long,
    ): Flow<Result<RemoteChatPage>> {
        return flow {
            // Polls in the same way as getAudienceInfoFlow, and each tick calls getMessages with a
            // fresh timestamp.
            while (true) {
                emit(Unit)
                delay(refreshRateMs)
            }
        }.mapLatest {
            getMessages(videoId = videoId, messagesLimit = messagesLimit)
        }
    }

    companion object
}
