/*
 * Declares two HTTP GET endpoints. getVideoPosition puts videoId into the path and sends
 * currentTimestampInSec as query parameter t. getVideoHistory takes no arguments, and only it
 * carries the Authorization annotation.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoHistoryResponse
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoProgressResponse
import de.jensklingenberg.ktorfit.http.GET as Endpoint
import de.jensklingenberg.ktorfit.http.Path as PathParam
import de.jensklingenberg.ktorfit.http.Query as QueryParam

internal interface VideoProgressApi {

    @Endpoint("api/video/position/{video_id}")
    suspend fun getVideoPosition(
        @PathParam("video_id") videoId: String,
        @QueryParam("t") currentTimestampInSec: String,
    ): VideoProgressResponse

    @Endpoint("api/video/history/actual/")
    @Authorization
    suspend fun getVideoHistory(): VideoHistoryResponse
}
