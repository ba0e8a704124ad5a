/*
 * Ktorfit declaration of two GET calls. One fetches a serial content page from a full URL passed
 * at call time. The other fetches serial info from /serial/{videoId}.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResponse
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentPageResponse
import de.jensklingenberg.ktorfit.http.GET as GetRequest
import de.jensklingenberg.ktorfit.http.Path as PathParam
import de.jensklingenberg.ktorfit.http.Url

internal interface SerialContentApi {
    @GetRequest
    suspend fun fetchSerialPage(
        @Url
        pageUrl: String,
    ): SerialContentPageResponse

    /**
     * Only this call carries the PangolinSource annotation.
     */
    @PangolinSource
    @GetRequest("/serial/{videoId}")
    suspend fun fetchSerialInfo(
        @PathParam("videoId")
        videoId: String,
    ): SerialContentInfoResponse
}
