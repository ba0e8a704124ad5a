package ru.renritec.rutubeapi.network.request.auth

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Общий стандартизированный ответ на запрос соц авторизации.
 */
data class RtSocialAuthResponse(val token: String? = null,
                           val userid: Long? = null,
                           val email: String? = null,
                           val success: Boolean? = null,
                           var type: String? = null
): BaseJsonResponse(), Serializable {
}
