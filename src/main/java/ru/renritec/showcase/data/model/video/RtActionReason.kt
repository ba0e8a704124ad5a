/*
 * Holds an optional reason id and name; missing keys decode to null.
 */
package ru.renritec.showcase.data.model.video

import kotlinx.serialization.Serializable

@Serializable
public data class RtActionReason(
    val id: Long? = null,
    val name: String? = null,
) : java.io.Serializable
