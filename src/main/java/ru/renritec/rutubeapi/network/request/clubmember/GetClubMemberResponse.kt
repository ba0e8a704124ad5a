/*
 * Holds a club member's name, sex, phone and email, each null when absent from the reply.
 */
package ru.renritec.rutubeapi.network.request.clubmember

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class GetClubMemberResponse(
    val name: String? = null,
    val sex: String? = null,
    val phone: String? = null,
    val email: String? = null,
) : BaseJsonResponse()
