/*
 * Declares three Retrofit GET endpoints: a video's thumbnail, an ACL blocking rule, and a user's
 * stream info. Each suspend call fills the path parameter and returns the parsed body.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path
import ru.renritec.player.plugin.renritec.stub.data.model.AclBlockingRuleResponse
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse
import ru.renritec.player.plugin.renritec.stub.data.model.VideoThumbnailResponse

public interface VideoApi {
    @GET("api/video/{videoId}/thumbnail")
    public suspend fun getVideoThumbnail(@Path("videoId") videoId: String): VideoThumbnailResponse
    @GET("api/acl/blockingrule/{ruleId}")
    public suspend fun getAclBlockingRule(@Path("ruleId") ruleId: Long): AclBlockingRuleResponse
    /**
     * Unlike the other two paths, this one ends with a slash.
     */
    @GET("api/video/stream/{videoId}/info/")
    public suspend fun getUserStreamInfo(@Path("videoId") videoId: String): UserStreamInfoResponse
}
