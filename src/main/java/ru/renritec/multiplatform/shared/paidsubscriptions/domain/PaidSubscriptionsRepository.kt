package ru.renritec.multiplatform.shared.paidsubscriptions.domain

import kotlinx.collections.immutable.ImmutableList

import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionTurnedOff

interface PaidSubscriptionsRepository {

    /**
     * Кэш последнего ответа getSubscriptionsV3
     */
    val cachedSubscriptions: ImmutableList<PaidSubscriptionNew>

    /**
     * Новый метод получения подписок.
     */
    suspend fun getSubscriptionsNew(
        productCode: String? = null
    ): DataState<ImmutableList<PaidSubscriptionNew>>

    /**
     * Отключение автоматического продления подписки
     */
    suspend fun turnOffSubscription(productCode: String): DataState<SubscriptionTurnedOff>

    /**
     * Возобновление автоматического продления подписки
     */
    suspend fun recoverSubscription(productCode: String): DataState<Unit>

    /**
     * Returns the response directly, not a DataState, so its type carries no error state.
     */
    suspend fun getCommonSubscriptionsList(): CommonSubscriptionResponse? // null after a failed request, as the implementation answers and the interactor reads it


    /**
     * Turns a remote entry point definition into its settings, wrapped in DataState.
     */
    suspend fun configureEntryPoint(
        entryPointDefinition: RemotelyConfigurableEntryPointDefinition
    ): DataState<SubscriptionEntryPoint>
}
