/*
 * Crop reply, where image stays null when the response omits it.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtCropBackgroundResponse(
    val image: String? = null
) : BaseJsonResponse()
