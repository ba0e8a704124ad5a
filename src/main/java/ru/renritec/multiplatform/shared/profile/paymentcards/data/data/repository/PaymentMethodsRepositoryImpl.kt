/*
 * Fetches the saved payment cards from the API, maps each result to a PaymentCard and keeps the
 * last successful list in memory so later non-suspending reads can reuse it. A card deletion
 * counts as successful only when the API answers with HTTP 200.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.repository

import io.ktor.http.HttpStatusCode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.PaymentMethodsApi
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.toPaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse

class PaymentMethodsRepositoryImpl(
    private val dataSource: PaymentMethodsApi,
) : PaymentMethodsRepository {

    /**
     * Stays null until a fetch succeeds; a failed fetch keeps whatever list was stored before.
     */
    private var cachedSavedCards: ImmutableList<PaymentCard>? = null

    override suspend fun getSavedCards(): PaymentMethodResponse {
        // Any exception from the call or from the mapping is caught here rather than thrown, and a
        // null results list becomes an empty card list.
        val cardsResult = runCatching { dataSource.getSavedCards().results.orEmpty().map { it.toPaymentCard() }.toPersistentList() }

        return cardsResult.fold(
            onSuccess = {
                cachedSavedCards = it
                PaymentMethodResponse(
                    isError = false,
                    cards = it,
                )
            },
            onFailure = {
                PaymentMethodResponse(
                    isError = true,
                    cards = persistentListOf()
                )
            }
        )

    }

    /**
     * Any other status gives false, including other 2xx codes such as 204.
     */
    override suspend fun deleteCard(paymentMethodId: String) =
        dataSource.deletePaymentMethod(paymentMethodId).status == HttpStatusCode.OK

    override fun getCachedSavedCards(): ImmutableList<PaymentCard> = cachedSavedCards ?: persistentListOf()
}
