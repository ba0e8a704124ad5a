/*
 * Serializable sealed routes for the QR authorization flow, where each route's constructor fields
 * are its arguments.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.model.Failure

@Serializable
internal sealed interface QrAuthRoute {
    @Serializable
    data class AuthFailure(val failure: Failure? = null): QrAuthRoute

    @Serializable
    data class AuthInfo(val processId: String): QrAuthRoute

    @Serializable
    data object AuthSuccess : QrAuthRoute
}
