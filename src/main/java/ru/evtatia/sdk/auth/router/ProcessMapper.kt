// Written from its callers (AuthNavHostNavigationActions, AccountNavigationActions; AuthNavHost/AccountNavHost take it as a parameter): maps an auth process step to the route that shows it.
// Only the contract is written: which route each process step maps to is in no file, so no implementation is given here.
package ru.evtatia.sdk.auth.router

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

interface ProcessMapper {
    fun toRoute(process: Process): AuthRoute
    fun toRoute(registrationProcess: RegistrationProcess): AuthRoute
}
