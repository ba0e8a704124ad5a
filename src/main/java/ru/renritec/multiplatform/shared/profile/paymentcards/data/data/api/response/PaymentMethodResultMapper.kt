package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard

/**
 * A saved payment method as the card list shows it: its id (the payment method's own id when the
 * result has none), colour, last digits and logo links; a missing value is empty, and a card is
 * the main one only when the result says so.
 */
fun PaymentMethodResult.toPaymentCard(): PaymentCard = PaymentCard(
    paymentId = paymentMethodId ?: paymentMethod?.id.orEmpty(),
    backgroundColor = backgroundColor.orEmpty(),
    last4 = card?.last4.orEmpty(),
    bankLogo = bankLogo?.url.orEmpty(),
    cardTypeLogo = cardTypeLogo?.url.orEmpty(),
    isMain = isMain == true,
)
