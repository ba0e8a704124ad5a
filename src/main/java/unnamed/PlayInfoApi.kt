/*
 * Declares a Ktorfit GET request to video/{videoId}. It fills the path from videoId, sends pepper
 * as a query parameter and decodes the body into PlayInfo.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.player.playinfoprovider.PlayInfo
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

interface PlayInfoApi {

    @GET("video/{videoId}")
    @PangolinSource
    suspend fun getPlayInfo(
        @Path("videoId") videoId: String,
        @Query("pepper") pepper: String,
    ): PlayInfo

}
