/*
 * Turns a Retrofit-built request into a copy carrying the token its service method asks for,
 * shared by the interceptor (no refresh) and the authenticator (refresh first). It returns null
 * when there is no annotation or the chosen token is null, and callers treat null as "send
 * unchanged" or "give up".
 */
package ru.renritec.kids.feature.kidsprofile.authorization.internal

import okhttp3.Request
import retrofit2.Invocation
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthenticated
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProvider

internal fun Request.modifyByAuthenticatedAnnotationOrNull(
    authorizationProvider: KidsAuthorizationProvider,
    withRefresh: Boolean
): Request? {

    // Retrofit tags the requests it creates with an Invocation naming the called interface method;
    // requests built elsewhere have no tag and yield null here.
    val invocation = tag(Invocation::class.java)
    val authenticatedAnnotation = invocation?.method()?.getAnnotation(KidsAuthenticated::class.java)

    return when (authenticatedAnnotation) {
        null -> null
        else -> {

            // With withRefresh true the provider refreshes before the getter is read, so the retry
            // sees the new value.
            val authToken = when (authenticatedAnnotation.type) {
                KidsAuthenticated.TokenType.CHILD -> {
                    if (withRefresh) {
                        authorizationProvider.refreshChildAuthToken()
                    }
                    authorizationProvider.childAuthToken
                }
                KidsAuthenticated.TokenType.PARENT -> {
                    if (withRefresh) {
                        authorizationProvider.refreshParentAuthToken()
                    }
                    authorizationProvider.parentAuthToken
                }
                KidsAuthenticated.TokenType.DEFAULT -> {
                    if (withRefresh) {
                        authorizationProvider.refreshDefaultAuthToken()
                    }
                    authorizationProvider.defaultAuthToken
                }
            }

            when (authToken) {
                null -> null
                else -> newBuilder().apply {

                    // header() replaces any existing value with that name, so a retry overwrites
                    // the stale token instead of adding a second one; ALL sets both, e.g. token
                    // abc gives Cookie "jwt=abc" and Authorization "Bearer abc".
                    when (authenticatedAnnotation.location) {
                        KidsAuthenticated.TokenLocation.COOKIE -> {
                            header("Cookie", "jwt=$authToken")
                        }
                        KidsAuthenticated.TokenLocation.AUTHORIZATION -> {
                            header("Authorization", "Bearer $authToken")
                        }
                        KidsAuthenticated.TokenLocation.ALL -> {
                            header("Cookie", "jwt=$authToken")
                            header("Authorization", "Bearer $authToken")
                        }
                    }

                }.build()
            }
        }
    }
}
