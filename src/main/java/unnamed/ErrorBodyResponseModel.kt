/*
 * Error response body whose fields map to @qrc keys; every field is nullable with a null default.
 */
package unnamed

data class ErrorBodyResponseModel(
    @qrc("time_left") val timeLeft: Int? = null,
    @qrc("phone") val phoneErrorMessage: List<String>? = null,
    @qrc("email") val emailErrorMessage: List<String>? = null,
    @qrc("detail") val detailMessage: String? = null,
    @qrc("message") val errorMessage: String? = null,
    @qrc("agreements") val agreementsErrorMessage: AgreementsError? = null
) {
    /**
     * Consent messages nested under the "agreements" key, one list per agreement.
     */
    data class AgreementsError(
        @qrc("agree_personal_data") val agreePersonalData: List<String>? = null,
        @qrc("agree_user_agreement") val agreeUserAgreement: List<String>? = null
    )
}
