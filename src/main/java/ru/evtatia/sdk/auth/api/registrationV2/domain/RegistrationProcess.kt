// Written from its callers: a step of the registration (v2) process as the server answers it; the 2FA steps carry the auth process id.
package ru.evtatia.sdk.auth.api.registrationV2.domain

interface RegistrationProcess {

    /** The next step is a second factor confirmed by email. */
    data class Require2faEmail(val authProcessId: String) : RegistrationProcess

    /** The next step is a second factor confirmed by phone. */
    data class Require2faPhone(val authProcessId: String) : RegistrationProcess
}
