@file:JvmName("ListItemsDataProviderKt")

package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsListSource

/**
 * Возвращает реализацию [ListItemsDataProvider] в зависимости от источника
 *
 * Для [RenritecAnalyticsListSource.SearchContent] и [RenritecAnalyticsListSource.SearchChannels] используется специфичная реализация,
 * для остальных - дефолтная
 */
internal fun ListItemsDataProvider(
    source: AnalyticsListSource,
    infoProvider: AnalyticsListItemInfoProvider,
): ListItemsDataProvider = when (source) {
    is RenritecAnalyticsListSource.SearchContent,
    is RenritecAnalyticsListSource.SearchChannels,
        -> SearchListItemsDataProvider(
        infoProvider = infoProvider,
    )

    else -> CommonListItemsDataProvider(
        infoProvider = infoProvider,
    )
}
