/*
 * Suspends while the wrapped Ktor HTTP response body is read and deserialized into an
 * RtProfileResponse through body().
 */
package ru.renritec.rutubecore.network.tab.inner

import io.ktor.client.call.body
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.showcase.data.model.profile.RtProfileResponse

internal suspend fun fetchProfileResponse(response: NetworkClientResponse): RtProfileResponse =
    response.httpResponse.body<RtProfileResponse>()
