/*
 * Once at construction, and only when enabled, reads the device advertising ID and sends one GET
 * pixel request through the network executor. The request carries that ID and the signed-in user's
 * ID. getAdvertisingId supplies the value to the callback, which builds and fires the request; a
 * null ID means nothing is sent.
 */
package ru.renritec.app.manager.advertising

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.net.URLEncoder
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.vast.PixelRequest

class AdvertisingManager(
  private val application: Application,
  val authorizationManager: AuthorizationManager,
  val networkExecutor: RtNetworkExecutor,
  isEnabled: Boolean
) {
  init {
    if (isEnabled) {
      AsyncRunner.runAsync({
        getAdvertisingId()
      }) { advId ->
        if (advId != null) {
          val user: AuthorizedUser? = authorizationManager.user
          // With no signed-in user, the rid parameter is sent as an empty string.
          val userId = user?.userId ?: ""
          // Both values are URL-encoded as UTF-8 before going into the query string, so characters
          // such as & or = in them cannot split parameters.
          val url = String.format(
            "https://dmp.hyperadx.com/pixel/xxxxx/pix.gif?source=rutubeapp&action=match&rid=%s&ifa=%s",
            URLEncoder.encode(userId.toString(), "UTF-8"),
            URLEncoder.encode(advId, "UTF-8")
          )
          val pixelRequest = PixelRequest(url, METHOD.GET.name, null)
          networkExecutor.execute(pixelRequest)
        }
      }
    }
  }

  private fun getAdvertisingId(): String? {
    try {
      val info = AdvertisingIdClient.getAdvertisingIdInfo(application)
      val adId = info.getId()
      val isLAT = info.isLimitAdTrackingEnabled()
      // When limit ad tracking is on, the method returns null, and the callback then sends
      // nothing.
      if (isLAT) {
        return null
      }
      return adId
    } catch (ie: IOException) {
    } catch (grepe: GooglePlayServicesRepairableException) {
    } catch (gnpe: GooglePlayServicesNotAvailableException) {
    }
    throw NullPointerException()
  }
}
