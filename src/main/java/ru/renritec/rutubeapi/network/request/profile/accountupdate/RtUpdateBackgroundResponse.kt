/*
 * Background upload reply, where both fields stay null when the response omits them.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtUpdateBackgroundResponse(
    val original_avatar: String? = null,
    val id: Int? = null
  ) : BaseJsonResponse()
