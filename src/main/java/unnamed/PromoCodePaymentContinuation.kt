/*
 * Passes promo code, product code and payment event to handleAction.
 */
package unnamed

suspend fun PromoCodeRedeemer.promoCodePaymentContinuation(
    promocode: String,
    productCode: String,
    paymentEvent: PaymentEvent,
) = handleAction(promocode, productCode, paymentEvent)
