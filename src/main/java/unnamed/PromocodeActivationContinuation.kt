/*
 * Redeems the given promo code through the view model's redeemer implementation.
 */
package unnamed

internal suspend fun PromocodeViewModel.activatePromocode(promocode: String) {
    (promoCodeRedeemer as PromoCodeRedeemerImpl).redeem(promocode)
}
