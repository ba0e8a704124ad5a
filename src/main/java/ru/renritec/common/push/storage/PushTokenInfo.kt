/*
 * Serializable record pairing a numeric user id with a push token string.
 */
package ru.renritec.common.push.storage

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenInfo(
    val userId: Long,
    val pushToken: String,
)
