package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Auth request body.
 */
data class AuthPhoneRequestBody(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("captcha")
    val captcha: String?,
)
