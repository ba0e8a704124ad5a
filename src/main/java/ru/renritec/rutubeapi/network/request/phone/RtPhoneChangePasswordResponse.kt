/*
 * Carries the optional message and success flag parsed from the reply to a phone password change.
 */
package ru.renritec.rutubeapi.network.request.phone

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtPhoneChangePasswordResponse(
    val message: String? = null,
    val success: Boolean? = null
) : BaseJsonResponse()
