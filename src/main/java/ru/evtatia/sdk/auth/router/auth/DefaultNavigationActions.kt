// Written from its callers: the navigation the auth screens ask of their host (next process step, reset, back, cancel).
package ru.evtatia.sdk.auth.router.auth

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute

interface DefaultNavigationActions {
    fun navigate(process: Process, currentRoute: AuthRoute)
    fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute)
    fun cancelProcess()
    fun reset()
    fun back()
}
