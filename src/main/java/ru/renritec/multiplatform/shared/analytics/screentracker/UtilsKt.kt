package ru.renritec.multiplatform.shared.analytics.screentracker

/**
 * Определяем перечень коротких по параметру
 */
fun String.isShortsUrl(): Boolean {
    return contains("origin_type=rshorts")
}

/**
 * Перечень коротких из подписок имеет url подписок и отличается только параметром,
 * поэтому проверяется вместе с [isShortsUrl].
 */
fun String.isSubscriptionsUrl(): Boolean {
    // A plain substring check that accepts both the singular and plural path forms.
    return contains("subscription/video") || contains("subscriptions/videos")
}
