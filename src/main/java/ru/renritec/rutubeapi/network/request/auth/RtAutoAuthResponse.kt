/*
 * Holds the token-auth reply; every field is nullable with a null default, so callers must check
 * each one.
 */
package ru.renritec.rutubeapi.network.request.auth

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtAutoAuthResponse(
    val token: String? = null,
    val userid: Long? = null,
    val email: List<String>? = null
) : BaseJsonResponse()
