/*
 * Holds one tag of the trackinfo response. With no SerializedName annotations, its JSON keys map
 * to id and name by field name.
 */
package ru.renritec.common.showcase.data.model.trackinfo

data class RtPlayTrackinfoTag(
    val id: Int? = null,
    val name: String? = null
)
