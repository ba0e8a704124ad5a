@file:JvmName("AnalyticsVideoStateResolverImplKt")

package ru.renritec.player.analytics.options.based.core.resolvers

import kotlinx.coroutines.CoroutineScope

/**
 * Создает [AnalyticsVideoStateResolverImpl] имплемент в виде функции для возможности послать без скобок [StatsRetriever]
 */
fun AnalyticsVideoStateResolver(
    scope: CoroutineScope,
    vararg statsRetriever: StatsRetriever<*>
): AnalyticsVideoStateResolver {
    // The spread passes each retriever as a separate vararg element, so callers list retrievers
    // without building an array.
    return AnalyticsVideoStateResolverImpl(
        scope,
        *statsRetriever
    )
}
