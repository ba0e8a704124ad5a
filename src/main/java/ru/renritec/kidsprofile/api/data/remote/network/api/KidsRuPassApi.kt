/*
 * Declares the child-account endpoints under the multipass path, used through the client built by
 * createKidsRuPassApi. Every method puts the caller's apiVer into the path and sends an explicit
 * Origin header. Every method is also annotated as needing the parent token carried in a cookie.
 * Results come back as NetworkResponse, whose error side is parsed as ErrorResponse.
 */
package ru.renritec.kidsprofile.api.data.remote.network.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthenticated
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.api.data.model.ErrorResponse
import ru.renritec.kidsprofile.api.domain.model.requests.ChildRequest
import ru.renritec.kidsprofile.api.domain.model.requests.LoginRequest
import ru.renritec.rutubeapi.wrapper.NetworkResponse

internal interface KidsRuPassApi {

    /**
     * With apiVer 1, this posts to multipass/api/v1/accounts/child/register relative to the base
     * URL, and the answer is parsed as a single ChildProfile.
     */
    @POST("multipass/api/v{apiVer}/accounts/child/register")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.COOKIE, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun createChildProfile(
        @Path("apiVer") apiVer: Int,
        @Header("Origin") origin: String,
        @Body child_profile: ChildRequest,
    ): NetworkResponse<ChildProfile, ErrorResponse>

    /**
     * Same version, header and parent cookie as the other calls; the body is parsed as a list of
     * ChildProfile through the registered adapter.
     */
    @GET("multipass/api/v{apiVer}/accounts/child/list")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.COOKIE, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun getChildProfiles(
        @Path("apiVer") apiVer: Int,
        @Header("Origin") origin: String,
    ): NetworkResponse<List<ChildProfile>, ErrorResponse>


    /**
     * Sent with the parent cookie token rather than a child token, and it answers with a single
     * ChildProfile.
     */
    @POST("multipass/api/v{apiVer}/accounts/child/login")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.COOKIE, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun loginChildProfile(
        @Path("apiVer") apiVer: Int,
        @Header("Origin") origin: String,
        @Body current_child: LoginRequest,
    ): NetworkResponse<ChildProfile, ErrorResponse>

    /**
     * childId fills the {child_id} segment, so apiVer 1 and childId 42 give
     * multipass/api/v1/accounts/child/42; success carries no data, only Unit.
     */
    @DELETE("multipass/api/v{apiVer}/accounts/child/{child_id}")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.COOKIE, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun deleteChildProfileInfo(
        @Path("apiVer") apiVer: Int,
        @Path("child_id") childId: Long,
        @Header("Origin") origin: String,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Uses the same path as the delete call, but with PUT and a full ChildRequest body, and its
     * answer is parsed as ChildProfile.
     */
    @PUT("multipass/api/v{apiVer}/accounts/child/{child_id}")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.COOKIE, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun editChildProfileInfo(
        @Path("apiVer") apiVer: Int,
        @Path("child_id") childId: Long,
        @Header("Origin") origin: String,
        @Body child_profile: ChildRequest,
    ): NetworkResponse<ChildProfile, ErrorResponse>
}
