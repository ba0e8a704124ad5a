/*
 * Carries one optional tab link URL, null when missing.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RtTabLink(
    val url: String? = null
)
