package ru.renritec.rutubeapi.network.request.auth

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * @param email - список имейлов из базы RuPass пользователя с которыми вошли в RenriTec
 */
data class RtAuthResponse(
    val token: String? = null,
    val userid: Long? = null,
    val email: List<String>? = null,
) : BaseJsonResponse()
