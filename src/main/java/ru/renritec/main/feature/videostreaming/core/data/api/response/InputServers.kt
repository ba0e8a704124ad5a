/*
 * Serializable pair of optional primary and secondary server strings, both null when omitted.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class InputServers(val primary: String? = null, val secondary: String? = null)
