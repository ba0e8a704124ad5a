/*
 * Request body for email registration, with JSON keys set by JsonName; captcha may be null.
 */
package unnamed

import ru.renritec.dranevik.network.service.models.Agreements as RegistrationAgreements

data class RegisterEmailRequestBody(
    @JsonName("email") val email: String,
    @JsonName("agreements") val agreements: RegistrationAgreements,
    @JsonName("captcha") val captcha: String?,
)
