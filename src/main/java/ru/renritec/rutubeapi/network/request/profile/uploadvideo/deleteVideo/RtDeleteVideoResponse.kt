/*
 * Reply to a video deletion, where id defaults to null.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo.deleteVideo

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtDeleteVideoResponse(val id: String? = null) : BaseJsonResponse()
