/*
 * Declares the avatar and appearance endpoints used through the client from createKidsSquirrelApi.
 * Every call is annotated for a token in the Authorization header. The two methods that take no
 * child id use the child token. The methods taking childId, together with the avatar list and the
 * default profile, use the parent token. Paths carry no version segment, and errors are parsed as
 * ErrorResponse.
 */
package ru.renritec.kidsprofile.api.data.remote.network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthenticated
import ru.renritec.kidsprofile.api.data.model.Appearance
import ru.renritec.kidsprofile.api.data.model.Avatars
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.api.data.model.ErrorResponse
import ru.renritec.kidsprofile.api.domain.model.requests.AvatarRequest
import ru.renritec.kidsprofile.api.domain.model.requests.UserAppearance
import ru.renritec.rutubeapi.wrapper.NetworkResponse

internal interface KidsSquirrelApi {
    /**
     * The Avatars body is decoded by the SquirrelAvatarTypeAdapter registered in the factory's
     * converter for this service.
     */
    @GET("api/profile/avatar/list")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.AUTHORIZATION, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun getAvatars(): NetworkResponse<Avatars, ErrorResponse>

    /**
     * Takes no child id and relies on the child token alone.
     */
    @GET("api/profile/avatar/appearance")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.AUTHORIZATION, type = KidsAuthenticated.TokenType.CHILD)
    suspend fun getUserAvatarAppearance(): NetworkResponse<Appearance, ErrorResponse>

    /**
     * No child id is sent; only the child token goes with the request, and success carries no
     * data.
     */
    @PATCH("api/profile/avatar/url")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.AUTHORIZATION, type = KidsAuthenticated.TokenType.CHILD)
    suspend fun setAvatar(@Body avatarRequest: AvatarRequest): NetworkResponse<Unit, ErrorResponse>

    /**
     * childId fills the path, so 42 gives api/v1/profile/userappearance/42 relative to the base
     * URL.
     */
    @GET("api/v1/profile/userappearance/{childId}")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.AUTHORIZATION, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun getUserAppearance(
        @Path("childId") childId: Long,
    ): NetworkResponse<UserAppearance, ErrorResponse>

    /**
     * Sends a UserAppearance for childId with PATCH on the same path as getUserAppearance and
     * expects a UserAppearance back.
     */
    @PATCH("api/v1/profile/userappearance/{childId}")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.AUTHORIZATION, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun updateUserAppearance(
        @Path("childId") childId: Long,
        @Body userAppearance: UserAppearance,
    ): NetworkResponse<UserAppearance, ErrorResponse>

    /**
     * Parsed through ChildProfileTypeAdapter, the same ChildProfile adapter the child-account
     * service uses.
     */
    @GET("api/config/kids/profile/default")
    @KidsAuthenticated(location = KidsAuthenticated.TokenLocation.AUTHORIZATION, type = KidsAuthenticated.TokenType.PARENT)
    suspend fun getDefaultKidsProfile(): NetworkResponse<ChildProfile, ErrorResponse>
}
