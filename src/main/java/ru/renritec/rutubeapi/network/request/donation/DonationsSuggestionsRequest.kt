/*
 * An authorized request for the donations whitelist path, whose strings arrive in
 * DonationsSuggestionsResponse. The request is not allowed to be tried later.
 */
package ru.renritec.rutubeapi.network.request.donation

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class DonationsSuggestionsRequest : BaseJsonRequest<DonationsSuggestionsResponse>() {

    override fun getPath(): String = "info/donations/whitelist"

    override val tryLaterAllowed: Boolean = false

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
