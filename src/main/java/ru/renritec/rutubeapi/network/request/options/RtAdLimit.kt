/*
 * Serializable pair of an ad name and its limit, both nullable.
 */
package ru.renritec.rutubeapi.network.request.options

import java.io.Serializable

data class RtAdLimit(
    val name: String? = null,
    val limit: Int? = null,
): Serializable
