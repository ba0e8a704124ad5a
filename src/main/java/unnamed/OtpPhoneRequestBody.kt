/*
 * Gson body for an OTP request; the email property serializes under the JSON key "phone".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OtpPhoneRequestBody(
    @SerializedName("phone")
    val email: String,
    @SerializedName("send_method")
    val methodType: ContactMethod,
    @SerializedName("captcha")
    val captcha: String?
)
