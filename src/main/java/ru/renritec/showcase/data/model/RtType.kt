/*
 * Holds an optional id, name and title; missing fields decode to null.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RtType(
    val id: Int? = null,
    val name: String? = null,
    val title: String? = null
) : java.io.Serializable
