/*
 * Defines the club member lookup: authorization allowed, tryLaterAllowed on, response body left
 * out of logs, and the reply parsed as GetClubMemberResponse.
 */
package ru.renritec.rutubeapi.network.request.clubmember

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class GetClubMemberRequest : BaseJsonRequest<GetClubMemberResponse>() {
    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED
    override fun getPath(): String = "accounts/clubmember/"
    override val tryLaterAllowed get() = true
    override fun needLogResponseBody(): Boolean {
        return false
    }
}
