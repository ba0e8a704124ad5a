// Written from its caller (TvProgramManagerImpl, as PlayerModule's TV program single builds the manager over it):
// asks the host for a channel's TV program.
package ru.renritec.multiplatform.shared.video.tvprograms.data.source

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.tvprograms.data.model.TvProgramResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class TvProgramsRemoteDataSource(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
) {
    /** The channel's program on the host's TV program path (the TV guide's path for a live video). */
    suspend fun getTvProgram(channelId: String): TvProgramResponse {
        val response = networkClient.executeRequest {
            method = HttpMethod.Get
            url("${renritecHostProvider.renritecHost}pangolin/api/tv/tvprogram/$channelId")
        }
        return withContext(Dispatchers.Default) {
            response.httpResponse.call.bodyNullable(typeInfo<TvProgramResponse>()) as TvProgramResponse
        }
    }
}
