/*
 * Serializable id and name pair; both fields lack defaults, so decoding requires each.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ActionReason(
    val id: Int,
    val name: String
)
