package ru.renritec.multiplatform.shared.video.broadcastchat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each default is used when its key is absent from the decoded JSON. Three properties are read
 * under other keys, such as messageLimit for messagesLimit.
 */
@Serializable
data class BroadcastChatConfig(

    /**
     * Загружаемое количество сообщений за один запрос
     */
    @SerialName("messageLimit")
    val messagesLimit: Int = 25,

    /**
     * Интервал между запросами для обновления чата
     */
    val chatRefreshRateMs: Long = 5000,

    /**
     * Интервал между запросами для обновления количества зрителей
     */
    val audienceRefreshRateMs: Long = 15000,

    /**
     * Максимальная длина сообщения, которое можно отправить в чате
     */
    @SerialName("characterLimitChat")
    val maxSendingMessageLength: Int = 200,

    /**
     * Интервал между отправляемыми сообщениями в чат
     */
    @SerialName("sendInterval")
    val intervalBetweenSendingMessagesMs: Long = 4000,
)
