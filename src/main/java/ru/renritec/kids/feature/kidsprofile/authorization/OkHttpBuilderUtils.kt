/*
 * Installs the auth pair on an OkHttp builder: the interceptor adds current tokens to annotated
 * requests, and the authenticator refreshes and retries once on a 401, both using one provider.
 */
package ru.renritec.kids.feature.kidsprofile.authorization

import okhttp3.OkHttpClient
import ru.renritec.kids.feature.kidsprofile.authorization.internal.KidsAuthInterceptor
import ru.renritec.kids.feature.kidsprofile.authorization.internal.KidsAuthenticator

fun OkHttpClient.Builder.attachKidsAuthorization(
    authorizationProvider: KidsAuthorizationProvider
): OkHttpClient.Builder {

    authenticator(KidsAuthenticator(authorizationProvider))
    addInterceptor(KidsAuthInterceptor(authorizationProvider))
    return this
}
