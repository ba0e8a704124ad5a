package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Search list data provider
 */
fun SearchListItemDataProvider(
    infoProvider: AnalyticsListItemInfoProvider,
): ListItemDataProvider = SearchListItemDataProviderImpl(infoProvider)
