package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Common list data provider
 */
fun AnalyticsListItemDataProvider(
    infoProvider: AnalyticsListItemInfoProvider,
): ListItemDataProvider = CommonListItemDataProviderImpl(infoProvider)
