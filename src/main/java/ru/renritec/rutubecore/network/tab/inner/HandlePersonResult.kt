/*
 * Attaches a loaded person to the channel feed. Its images are set up, it is turned into a feed
 * with a rebuilt subscription URL and stored as relatedPerson, and then handleLoadedTabs runs.
 */
package ru.renritec.rutubecore.network.tab.inner

import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.person.RtPersonResponse

internal fun ChannelTabsLoader.handlePersonResult(
    result: RtPersonResponse?,
    successResponse: RtFeedResponse,
    listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit,
    personId: Int?,
    endpointUrl: String
) {
    if (result != null) {
        setupImagesForPersonChannel(result, successResponse)
        val personFeedResponse = result.toRtFeedResponse().apply {
            // A null personId is passed to the URL builder as -1.
            fixSubscriptionUrl(RtUrlUtils.createSubscriptionUrl(personId ?: -1, ChannelType.PERSON, endpointUrl))
        }
        successResponse.relatedPerson = personFeedResponse
        handleLoadedTabs(listener, successResponse)
    } else {
        // With no person, the tabs are null but the original feed still reaches the listener.
        listener.invoke(null, successResponse)
    }
}
