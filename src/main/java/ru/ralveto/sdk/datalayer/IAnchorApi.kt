package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.AnonymToken
import ru.ralveto.sdk.objects.OAuth2Info
import ru.ralveto.sdk.objects.OpenAuthToken

/**
 * Calls of the anchor app's API; each takes its parameters as a string map.
 */
interface IAnchorApi {

    fun fetchAnonymToken(params: Map<String, String>): AnonymToken

    fun openAuth(params: Map<String, String>, token: OpenAuthToken): OAuth2Info

    fun refreshAnonymToken(token: AnonymToken): AnonymToken
}
