/*
 * Holds the paid subscriptions screen state. It starts loading on the first tab, with empty lists
 * and no stored product code.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard

/**
 * The list fields are ImmutableList, so the lists cannot be changed through this state.
 */
internal data class PaidSubscriptionsState(
    val isLoading: Boolean = true,
    val selectedTab: SubscriptionTab = SubscriptionTab.RENRITEC_SUBSCRIPTIONS,
    val subscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf(),
    val paymentCards: ImmutableList<PaymentCard> = persistentListOf(),
    val lastSelectedProductCode: String? = null
)
