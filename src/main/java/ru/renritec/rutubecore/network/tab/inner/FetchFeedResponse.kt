/*
 * Decodes the body of the Ktor HTTP response carried by a NetworkClientResponse into an
 * RtFeedResponse through Ktor's typed body() call.
 */
package ru.renritec.rutubecore.network.tab.inner

import io.ktor.client.call.body
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.showcase.data.model.RtFeedResponse

internal suspend fun fetchFeedResponse(response: NetworkClientResponse): RtFeedResponse = response.httpResponse.body<RtFeedResponse>()
