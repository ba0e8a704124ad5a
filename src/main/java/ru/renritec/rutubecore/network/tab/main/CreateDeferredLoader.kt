/*
 * Builds a loader for a feed source and, when it is a ScheduleFeedLoader for a source whose style
 * is "schedule", sets the tab's loading flag.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.network.source.ScheduleFeedLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

internal fun DefaultTabLoaderExt.createDeferredLoader(source: RtFeedSource): DeferredLoader {
    return createLoader(source).apply {
        if (this is ScheduleFeedLoader && source.extraParams?.style == "schedule") {
            this@createDeferredLoader.loading.set(true)
        }
    }
}
