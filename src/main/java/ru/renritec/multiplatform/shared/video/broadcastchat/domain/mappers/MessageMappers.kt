/*
 * Maps remote chat messages to presentation messages. Each payload's fields are copied and its
 * avatar URL is resized to the S image size. The list mappers drop messages with blank text, and
 * the sorted variant orders the remaining ones by createdTimestamp, highest first.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

internal fun RemoteChatMessage.MessagePayload.toBroadcastChatMessage(): BroadcastChatMessage {
    return BroadcastChatMessage(
        id = id,
        text = text,
        userName = user.name,
        userAvatarUrl = user.avatarUrl?.configureRenritecImageUrl(RenritecImageSize.S),
        isOfficial = user.isOfficial,
        editedTimestamp = editedTimestampUTC,
        createdTimestamp = createdTimestampUTC,
        updatedTimestamp = updatedTimestampUTC
    )
}

internal fun RemoteChatMessage.toBroadcastChatMessage(): BroadcastChatMessage {
    return payload.toBroadcastChatMessage()
}

internal fun List<RemoteChatMessage>.toBroadcastChatMessages(): List<BroadcastChatMessage> {
    return mapNotNull { message ->
        if (message.payload.text.isBlank()) {
            return@mapNotNull null
        }

        return@mapNotNull message.toBroadcastChatMessage()
    }
}
internal fun List<RemoteChatMessage>.toSortedBroadcastChatMessages(): List<BroadcastChatMessage> {
    // Blank messages are filtered out before sorting, so the sort sees only mapped messages.
    return toBroadcastChatMessages().sortedByDescending(BroadcastChatMessage::createdTimestamp)
}
