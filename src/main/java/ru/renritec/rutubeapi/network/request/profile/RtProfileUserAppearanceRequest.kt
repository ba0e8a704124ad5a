/*
 * Requests appearance data for one profile id, typed to RtProfileUserAppearanceResponse, with
 * ALLOWED auth mode, body logging off and tryLaterAllowed on.
 */
package ru.renritec.rutubeapi.network.request.profile

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtProfileUserAppearanceRequest(
    val id: Int?,
    groupId: String? = null
) : BaseJsonRequest<RtProfileUserAppearanceResponse>(groupId) {
    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED
    override fun getPath() = "profile/userappearance/$id"
    override fun needLogResponseBody() = false
    override val tryLaterAllowed = true
}
