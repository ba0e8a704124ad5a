package ru.evtatia.sdk.auth.api.login

import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierResponse

/** The login step of the auth API. */
interface LoginRepository {
    suspend fun enterIdentifier(process: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse>
}
