/*
 * Exposes the search-screen provider, which numbers author items as raw index plus one and later
 * items from counts before them.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListItemInfoProvider

public fun SearchListItemDataProvider(
    infoProvider: AnalyticsListItemInfoProvider,
): ListItemDataProvider {
    return SearchListItemDataProviderImpl(infoProvider)
}
