/*
 * Holds a genre's optional id and name, each null when missing.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RtGenre (
    val id: Long? = null,
    val name: String? = null
): java.io.Serializable
