/*
 * Serializable response model with optional primary and secondary server strings.
 */
package ru.renritec.main.feature.videostreaming.core.api.response

import kotlinx.serialization.Serializable

@Serializable
data class InputServers(
    val primary: String? = null,
    val secondary: String? = null
)
