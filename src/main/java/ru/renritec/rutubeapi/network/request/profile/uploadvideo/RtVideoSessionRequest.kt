/*
 * Asks for an upload session with an authenticated POST to uploader/upload_session/. The request
 * sets tryLaterAllowed and turns off logging of its response body.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtVideoSessionRequest : BaseJsonRequest<RtVideoSessionResponse>() {
    override fun requestMethod() = METHOD.POST
    override fun getPath() = "uploader/upload_session/"
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override val tryLaterAllowed: Boolean = true

    override fun needLogResponseBody(): Boolean {
        return false
    }
}
