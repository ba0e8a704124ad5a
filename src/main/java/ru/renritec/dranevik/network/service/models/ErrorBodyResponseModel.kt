/*
 * Gson target for error bodies. Every field defaults to null, so absent keys stay null. Phone and
 * email errors arrive as string lists, and agreement errors are nested.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class ErrorBodyResponseModel(
    @SerializedName("time_left")
    val timeLeft: Int? = null,
    @SerializedName("phone")
    val phoneErrorMessage: List<String>? = null,
    @SerializedName("email")
    val emailErrorMessage: List<String>? = null,
    @SerializedName("detail")
    val detailMessage: String? = null,
    @SerializedName("message")
    val errorMessage: String? = null,
    @SerializedName("agreements")
    val agreementsErrorMessage: AgreementsError? = null
) {
    /**
     * Uses the same keys as Agreements but holds private lists of error messages in place of
     * booleans.
     */
    data class AgreementsError(
        @SerializedName("agree_personal_data")
        private val agreePersonalData: List<String>? = null,
        @SerializedName("agree_user_agreement")
        private val agreeUserAgreement: List<String>? = null
    )
}
