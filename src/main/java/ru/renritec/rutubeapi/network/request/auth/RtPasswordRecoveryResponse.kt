/*
 * Holds the recovery reply, which has the registration reply's fields minus the token; every field
 * defaults to null.
 */
package ru.renritec.rutubeapi.network.request.auth

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtPasswordRecoveryResponse(
    val message: String? = null,
    val check_url: String? = null,
    val success: Boolean? = null,
    val email: List<String>? = null
) : BaseJsonResponse()
