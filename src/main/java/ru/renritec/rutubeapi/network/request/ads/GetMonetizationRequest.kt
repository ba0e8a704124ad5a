/*
 * Authorized request for the user's monetization status, parsed as a MonetizationResponse; it
 * keeps the base request method, since none is overridden here.
 */
package ru.renritec.rutubeapi.network.request.ads

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class GetMonetizationRequest : BaseJsonRequest<MonetizationResponse>() {
  override val tryLaterAllowed = false
  override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
  override fun getPath(): String = "gowast/disable_monetization/"
}
