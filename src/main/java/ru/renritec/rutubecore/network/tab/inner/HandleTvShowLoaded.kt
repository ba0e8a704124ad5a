/*
 * Sets up a loaded TV show's images, stores the show as relatedTv on the channel feed, then hands
 * off to handleLoadedTabs.
 */
package ru.renritec.rutubecore.network.tab.inner

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse

internal fun ChannelTabsLoader.handleTvShowLoaded(
    result: RtFeedResponse?,
    listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit,
    successResponse: RtFeedResponse
) {
    if (result != null) {
        setupImagesForTvShow(result)
        successResponse.relatedTv = result
        handleLoadedTabs(listener, successResponse)
    } else {
        // On failure the feed itself is withheld as well.
        listener.invoke(null, null)
    }
}
