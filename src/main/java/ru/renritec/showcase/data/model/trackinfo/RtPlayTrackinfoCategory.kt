/*
 * Holds a category's nullable id and name for kotlinx and Java serialization.
 */
package ru.renritec.showcase.data.model.trackinfo

import kotlinx.serialization.Serializable

@Serializable
public data class RtPlayTrackinfoCategory(
    val id: Int?,
    val name: String?,
) : java.io.Serializable
