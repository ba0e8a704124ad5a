package ru.renritec.rutubeapi.network.request.social

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/** The social accounts linked to the user [userId] (the phone among them). */
class RtLinkedSocialRequest(private val userId: String) : BaseJsonRequest<RtLinkedSocialResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getPath(): String = "social/linked/$userId/"
}
