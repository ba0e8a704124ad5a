/*
 * Holds the display fields for one saved card. getQrItem builds an entry that is not a card and is
 * flagged isQrPayment, with empty id, digits and logos, and only a fixed background color set.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.models

data class PaymentCard(
    val paymentId: String,
    val backgroundColor:String,
    val last4: String,
    val bankLogo: String,
    val cardTypeLogo: String,
    val isMain: Boolean,
    val isQrPayment: Boolean = false,
) {
    companion object {
        fun getQrItem() = PaymentCard(
            paymentId = "",
            backgroundColor = "#0F0738",
            last4 = "",
            bankLogo = "",
            cardTypeLogo = "",
            isMain = false,
            isQrPayment = true
        )
    }
}
