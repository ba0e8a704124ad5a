/*
 * Avatar upload reply, where avatar stays null when the response omits it.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtUpdateAvatarResponse(
    val avatar: String? = null

) : BaseJsonResponse()
