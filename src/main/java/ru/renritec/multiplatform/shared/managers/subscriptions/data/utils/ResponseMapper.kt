/*
 * Maps subscription response models to the domain Subscription. The id and URL are taken from
 * whichever nested object carries them, and the type string is turned into a SubscriptionType.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.utils

import kotlin.jvm.JvmName

import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionUpdatedResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType

fun SubscriptionResponse.toSubscription(subscriptionUrl: String?): Subscription? =
    toSubscriptionWithDefaultUrl(this, subscriptionUrl)

/**
 * Never returns null. The response supplies only the type, so id is left blank, and the URL is
 * blank unless one is passed.
 */
fun SubscriptionUpdatedResponse.toSubscription(subscriptionUrl: String? = null): Subscription =
    Subscription(
        id = "",
        subscriptionUrl = subscriptionUrl ?: "",
        subscriptionType = subscriptionType.toSubscriptionType()
    )

/**
 * Exposed to Java as toSubscriptionJvm. It passes no fallback URL, so it returns null whenever the
 * response itself carries no URL.
 */
@JvmName("toSubscriptionJvm")
fun toSubscription(response: SubscriptionResponse): Subscription? =
    toSubscriptionWithDefaultUrl(response)

/**
 * Преобразует SubscriptionResponse в Subscription, используя переданный subscriptionUrl как fallback
 */
fun toSubscriptionWithDefaultUrl(response: SubscriptionResponse, subscriptionUrl: String? = null): Subscription? {
    // The top-level id wins over the nested object's id, which wins over the video's id. If none
    // of them is set, the whole mapping yields null.
    val id = response.id
        ?: response.subscriptionObject?.id
        ?: response.subscriptionVideo?.id
        ?: return null

    // Uses the same order as the id, with the caller's URL last. For example, a response with no
    // URL anywhere plus a passed URL yields the passed URL.
    val url = response.subscriptionUrl
        ?: response.subscriptionObject?.subscriptionUrl
        ?: response.subscriptionVideo?.subscriptionUrl
        ?: subscriptionUrl
        ?: return null

    val subscriptionType = response.subscriptionType.toSubscriptionType()

    return Subscription(
        id = id,
        subscriptionUrl = url,
        subscriptionType = subscriptionType
    )
}

/**
 * Null and unrecognised codes both fall back to NONE, so mapping never fails because of the type.
 */
fun String?.toSubscriptionType(): SubscriptionType =
    when (this) {
        SubscriptionType.NONE.code -> SubscriptionType.NONE
        SubscriptionType.ALL.code -> SubscriptionType.ALL
        SubscriptionType.MARKERS.code -> SubscriptionType.MARKERS
        else -> SubscriptionType.NONE
    }
