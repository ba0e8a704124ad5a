/*
 * Models one page of the subscriptions list as a LinkPaginationPage, with the next and previous
 * page URLs and flags read from JSON.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import ru.renritec.multiplatform.core.paging.link.LinkPaginationPage
import ru.renritec.multiplatform.shared.managers.subscriptions.data.utils.toSubscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription

/**
 * Content is transient, so it is built from results when the object is constructed; entries whose
 * toSubscription(null) returns null are dropped, so three results with one failed mapping give two
 * subscriptions.
 */
@Serializable
data class SubscriptionsPageResponse(
    @SerialName("results")
    val results: List<SubscriptionResponse>,
    @SerialName("has_next")
    override val hasNext: Boolean? = null,
    @SerialName("has_prev")
    override val hasPrev: Boolean? = null,
    @SerialName("next")
    override val nextPageUrl: String? = null,
    @SerialName("previous")
    override val prevPageUrl: String? = null,
    @Transient
    override val content: List<Subscription> =
        results.mapNotNull { it.toSubscription(null) },
) : LinkPaginationPage<Subscription>
