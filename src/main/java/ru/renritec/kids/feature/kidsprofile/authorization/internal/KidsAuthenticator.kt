/*
 * Retries a 401 once with a refreshed token for annotated Retrofit methods; returning null tells
 * OkHttp to stop and deliver the 401 as is.
 */
package ru.renritec.kids.feature.kidsprofile.authorization.internal

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProvider

internal class KidsAuthenticator(
    private val authorizationProvider: KidsAuthorizationProvider
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        // Only a first response counts 1; a 401 on the retried request has a priorResponse, counts
        // 2 and ends the retries.
        val responseCount = response.takeIf { it.code == 401 && count(it) <= 1 }
        return responseCount?.request?.modifyByAuthenticatedAnnotationOrNull(authorizationProvider, true)
    }

    private fun count(response: Response): Int {
        var current: Response? = response
        var length = 1
        // Walks the priorResponse chain, adding one for each earlier response.
        while (current?.priorResponse.also { current = it } != null) length++
        return length
    }
}
