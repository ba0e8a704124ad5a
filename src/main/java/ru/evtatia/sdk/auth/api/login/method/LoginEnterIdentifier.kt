package ru.evtatia.sdk.auth.api.login.method

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The login (phone, email or name) entered on the login step. */
data class LoginEnterIdentifierRequest(val identifier: String)

/** The login step's answer: the next [Process] step, or the server's error. */
sealed interface LoginEnterIdentifierResponse

data class LoginEnterIdentifierSuccessResponse(val process: Process) : LoginEnterIdentifierResponse

data class LoginEnterIdentifierErrorResponse(val error: ProcessError) : LoginEnterIdentifierResponse
