/*
 * Appearance response: an optional list of donation links and an optional kind_sign_for_user flag,
 * Serializable like the RtProfileDonations it holds.
 */
package ru.renritec.rutubeapi.network.request.profile

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtProfileUserAppearanceResponse(
    val donations: List<RtProfileDonations>? = null,
    val kind_sign_for_user: Boolean? = null
) : BaseJsonResponse(), Serializable
