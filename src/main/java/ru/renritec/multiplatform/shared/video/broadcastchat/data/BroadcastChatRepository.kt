/*
 * Declares the data access for a video broadcast's chat: one-shot suspend calls that read audience
 * info and a page of messages, send a message and report a message, plus Flow versions of both
 * reads that take a refresh interval in milliseconds. Reads are wrapped in Result, while writes
 * return their own sealed outcome types.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.data

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteAudienceInfo
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteChatPage
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteMessageComplainResult
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteSendMessageResult

interface BroadcastChatRepository {
    suspend fun getAudienceInfo(videoId: String): Result<RemoteAudienceInfo>

    suspend fun getMessages(videoId: String, messagesLimit: Int): Result<RemoteChatPage>

    /**
     * The outcome is a sealed type rather than Result, so a caller can tell a blocked user apart
     * from a failure.
     */
    suspend fun sendMessage(videoId: String, message: String): RemoteSendMessageResult

    suspend fun complainOnMessage(videoId: String, messageId: String): RemoteMessageComplainResult

    fun getAudienceInfoFlow(videoId: String, refreshRateMs: Long): Flow<Result<RemoteAudienceInfo>>

    fun getMessagesFlow(
        videoId: String,
        messagesLimit: Int,
        refreshRateMs: Long,
    ): Flow<Result<RemoteChatPage>>
}
