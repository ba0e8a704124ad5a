/*
 * Merges a loaded user profile into the channel feed. After its images are set up, the profile is
 * converted to a feed with a rebuilt subscription URL, stored as relatedPerson, and then
 * handleLoadedTabs runs.
 */
package ru.renritec.rutubecore.network.tab.inner

import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.profile.RtProfileResponse

internal fun ChannelTabsLoader.handleUserChannelResult(
    result: RtProfileResponse?,
    successResponse: RtFeedResponse,
    listener: (List<Tab>?, RtFeedResponse?) -> Unit,
    userId: Int?,
    endpointUrl: String
) {
    if (result != null) {
        setupImagesForUserChannel(result)
        val userChannelFeedResponse = result.toRtFeedResponse().apply {
            // A null userId becomes -1, and a null channelType falls back to USER_CHANNEL.
            fixSubscriptionUrl(
                RtUrlUtils.createSubscriptionUrl(
                    userId ?: -1,
                    channelType ?: ChannelType.USER_CHANNEL,
                    endpointUrl
                )
            )
        }
        successResponse.relatedPerson = userChannelFeedResponse
        // The profile's description is also copied onto the channel feed, which the person handler
        // does not do.
        successResponse.description = result.description
        handleLoadedTabs(listener, successResponse)
    } else {
        listener.invoke(null, successResponse)
    }
}
