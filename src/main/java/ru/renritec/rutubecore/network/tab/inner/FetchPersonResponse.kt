/*
 * Reads the Ktor HTTP response wrapped by NetworkClientResponse and deserializes its body as an
 * RtPersonResponse.
 */
package ru.renritec.rutubecore.network.tab.inner

import io.ktor.client.call.body
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.showcase.data.model.person.RtPersonResponse

internal suspend fun fetchPersonResponse(response: NetworkClientResponse): RtPersonResponse = response.httpResponse.body<RtPersonResponse>()
