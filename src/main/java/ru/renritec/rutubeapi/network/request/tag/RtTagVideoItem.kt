/*
 * Serializable holder for one optional tag name that also supports Java serialization.
 */
package ru.renritec.rutubeapi.network.request.tag

import kotlinx.serialization.Serializable

@Serializable
data class RtTagVideoItem(
    val name: String? = null
) : java.io.Serializable
