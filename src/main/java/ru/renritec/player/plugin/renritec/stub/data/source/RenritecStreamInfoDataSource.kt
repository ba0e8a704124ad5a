/*
 * Ktorfit HTTP interface with two suspend GET calls, each filling one path segment and returning a
 * parsed response: stream info for a video id, and an ACL blocking rule for a numeric rule id.
 */
package ru.renritec.player.plugin.renritec.stub.data.source

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path

import ru.renritec.player.plugin.renritec.stub.data.model.AclBlockingRuleResponse
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse

internal interface RenritecStreamInfoDataSource {

    @GET("api/video/stream/{videoId}/info/")
    suspend fun getStreamInfo(@Path("videoId") videoId: String): UserStreamInfoResponse

    /**
     * The Long rule id is written into the path in its decimal string form.
     */
    @GET("api/acl/blockingrule/{ruleId}")
    suspend fun getBlockingRule(@Path("ruleId") ruleId: Long): AclBlockingRuleResponse
}
