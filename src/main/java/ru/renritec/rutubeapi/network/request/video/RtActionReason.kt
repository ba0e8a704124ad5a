/*
 * Holds an optional numeric id and name, serializable by both kotlinx and Java.
 */
package ru.renritec.rutubeapi.network.request.video

import kotlinx.serialization.Serializable

@Serializable
data class RtActionReason(
    val id: Long? = null,
    val name: String? = null,
) : java.io.Serializable
