/*
 * Exposes the last shown promo config string and a way to save it.
 */
package ru.renritec.rutubepromo.api

interface LastShownPromoProvider {
  val lastShownPromo: String?

  fun saveLastShownPromo(promoConfig: String?)
}
