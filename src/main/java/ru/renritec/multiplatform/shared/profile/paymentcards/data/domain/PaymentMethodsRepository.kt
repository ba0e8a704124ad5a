/*
 * Declares the payment card operations: two suspending calls that load or delete cards, and one
 * non-suspending read of cards held locally.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.domain

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse

interface PaymentMethodsRepository {
    suspend fun getSavedCards(): PaymentMethodResponse
    suspend fun deleteCard(paymentMethodId: String): Boolean
    fun getCachedSavedCards(): ImmutableList<PaymentCard>
}
