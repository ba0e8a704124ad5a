/*
 * Abstract tab loader factory base holding a changeable subscription URL and an optional feed item
 * for channel subclasses.
 */
package ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.tab.inner.BaseTabsLoaderAlt

abstract class BaseChannelTabLoaderFactory(
    var subscriptionURL: String?,
    val feedItem: DefaultFeedItem?
) : ITabLoaderFactory<BaseTabsLoaderAlt>
