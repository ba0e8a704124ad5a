/*
 * Serializable holder for a single optional name value.
 */
package ru.renritec.rutubeapi.network.request.options

import java.io.Serializable

data class TvResponse(
    val name: String? = null,
) : Serializable
