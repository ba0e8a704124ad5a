package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Фабрика для создания провайдера метаданных элементов трекабельного списка
 */
public fun AnalyticsListItemDataProvider(
    infoProvider: AnalyticsListItemInfoProvider,
): ListItemDataProvider {
    // Each call creates a new instance with its own scroll state, so use one instance per list.
    return CommonListItemDataProviderImpl(infoProvider)
}
