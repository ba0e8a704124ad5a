package ru.renritec.rutubecore.manager.auth

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * The requests CoreRuPassAuthorizationManager runs through its network client (written from its
 * calls): each is the request block of one GET on the manager's API host, at the paths of the
 * tree's VisitorRequest and RtLinkedSocialRequest.
 */
internal class UserInfoRequest(
    private val manager: CoreRuPassAuthorizationManager,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.method = HttpMethod.Get
        builder.url(manager.hostProvider.hostWithApiPath + "accounts/visitor/")
    }
}

/** The social accounts linked to the user [userId]; the manager looks the phone up among them. */
internal class SocialNetsRequest(
    private val manager: CoreRuPassAuthorizationManager,
    private val userId: Long,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.method = HttpMethod.Get
        builder.url(manager.hostProvider.hostWithApiPath + "social/linked/$userId/")
    }
}
