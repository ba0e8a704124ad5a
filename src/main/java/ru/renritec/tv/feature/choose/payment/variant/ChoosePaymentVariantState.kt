/*
 * Holds the payment-variant screen state: a loading flag and an immutable list of payment cards.
 */
package ru.renritec.tv.feature.choose.payment.variant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard

data class ChoosePaymentVariantState(
    val isLoading: Boolean,
    val paymentVariants: ImmutableList<PaymentCard>
) {

    companion object {
        /**
         * The screen starts in loading with no variants until the view model fills the list.
         */
        val INITIAL = ChoosePaymentVariantState(
            isLoading = true,
            paymentVariants = persistentListOf()
        )
    }
}
