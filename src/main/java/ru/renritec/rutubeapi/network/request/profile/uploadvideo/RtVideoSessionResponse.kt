/*
 * The reply to the upload session request. Video and sid are null when the reply lacks them.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtVideoSessionResponse(val video: String? = null, val sid: String? = null) : BaseJsonResponse()
