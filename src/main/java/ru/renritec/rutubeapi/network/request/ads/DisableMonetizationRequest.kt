/*
 * Describes an authorized POST to the endpoint that turns off monetization for the signed-in user,
 * parsed as a MonetizationResponse.
 */
package ru.renritec.rutubeapi.network.request.ads

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class DisableMonetizationRequest : BaseJsonRequest<MonetizationResponse>() {
  /**
   * Retrying later is not permitted for this request.
   */
  override val tryLaterAllowed = false

  override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

  override fun getPath(): String = "gowast/disable_monetization/"

  override fun requestMethod() = METHOD.POST
}
