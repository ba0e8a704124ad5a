/*
 * Decides whether the promo screen should appear and whether a given promo config qualifies for
 * display.
 */
package ru.renritec.rutubepromo.api

interface PromoScreenShowResolver {

  fun onScreenShowed()

  fun isNeedToShowPromoScreen(): Boolean

  fun isNewFeatureNeedToShow(
    paramsPromo: PromoInfoConfig?,
    oldValue: String,
    appRunCount: Long,
    actualVersion: Int,
    isAppUpdated: Boolean
  ): Boolean
}
