/*
 * Resolves promo display with a flag that starts true, so isNeedToShowPromoScreen reports true
 * only until the first onScreenShowed call on this instance. Config eligibility is decided
 * separately by splash type.
 */
package ru.renritec.rutubepromo.manager.base

import ru.renritec.rutubepromo.api.PromoInfoConfig
import ru.renritec.rutubepromo.api.PromoScreenShowResolver

internal class OnStartPromoScreenShowResolver : PromoScreenShowResolver {

  override fun onScreenShowed() {
    needToShow = false
  }

  override fun isNeedToShowPromoScreen(): Boolean {
    return needToShow
  }

  override fun isNewFeatureNeedToShow(
      paramsPromo: PromoInfoConfig?,
      oldValue: String,
      appRunCount: Long,
      actualVersion: Int,
      isAppUpdated: Boolean): Boolean {
    if (paramsPromo == null) return false

    // A null versionCode counts as 0.
    val promoVersion: Int = paramsPromo.versionCode?.toInt() ?: 0
    return when (paramsPromo.splashType) {
      "feature" -> {
        // Requires a run after an update and a config whose string form differs from oldValue, so
        // an appRunCount of 1 always gives false.
        appRunCount > 1 && isAppUpdated && paramsPromo.toString() != oldValue
      }
      "update" -> {
        // For example, a promo version of 42 against 41 passes, but 41 against 41 does not.
        promoVersion > actualVersion
      }
      else -> false
    }
  }

  private var needToShow = true
}
