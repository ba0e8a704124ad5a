/*
 * Declares the suspend operations of the login identifier step. Each operation yields a
 * LoginEnter.Action for the caller to apply.
 */
package ru.evtatia.sdk.auth.login.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.LoginEnter

internal interface LoginEnterInteractor {
    suspend fun enterIdentifier(value: String, processId: String): LoginEnter.Action

    suspend fun checkExpiration(processId: String, expireAt: OffsetDateTime): LoginEnter.Action
}
