package ru.renritec.rutubecore.manager.push

/**
 * Готовое к отображению пользователю уведомление
 * [RemoteMessage] преобразуется в [PushRemoteMessage]
 */

data class PushRemoteMessage(
    val uid: String?,
    val title: String,
    val body: String,
    val videoId: String?,
    val imageUrl: String?,
    val deeplinkUrl: String,
)
