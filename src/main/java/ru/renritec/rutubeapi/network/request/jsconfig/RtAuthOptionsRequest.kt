/*
 * Requests the accounts/options endpoint, parses the reply into RtAuthOptionsResponse, and sets
 * tryLaterAllowed to true.
 */
package ru.renritec.rutubeapi.network.request.jsconfig

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtAuthOptionsRequest : BaseJsonRequest<RtAuthOptionsResponse>() {
    override fun getPath() = "accounts/options"
    override val tryLaterAllowed = true
}
