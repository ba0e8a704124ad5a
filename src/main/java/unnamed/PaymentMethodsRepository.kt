/*
 * Loads saved payment cards from the API as a persistent set of UI models, reports success or
 * failure in PaymentCardsResult and caches the last successful set.
 */
package unnamed

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

class PaymentMethodsRepository(
    private val paymentApi: PaymentMethodsApi,
) {

    /**
     * Set only on success; a failed load keeps the previous value.
     */
    private var cardRepository: PersistentSet<PaymentCardUi>? = null

    /**
     * Returns response.result of deletePaymentMethod for this card.
     */
    suspend fun fetchToken(cardId: String): String = paymentApi.deletePaymentMethod(cardId).let {
           it.response.result
    }

    suspend fun loadPaymentMethods(): PaymentCardsResult {

        // Null results give an empty success; any thrown exception gives error with an empty list.
        val result = runCatching {
            paymentApi
                .getSavedPaymentMethods()
                .results
                ?.map { it.toPaymentCardUi() }
                .orEmpty()
                .toPersistentSet()
        }

        return result.fold(
            onSuccess = {
                cardRepository = it
                PaymentCardsResult(
                    error = false,
                    list = it,
                )
            },
            onFailure = {
                PaymentCardsResult(
                    error = true,
                    list = persistentSetOf()
                )
            }
        )
    }
}
