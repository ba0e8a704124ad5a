/*
 * Holds a password status reply; Gson maps the snake_case keys onto two flags that default to
 * true.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class PasswordStatusResponseModel(
    @SerializedName("is_exist")
    val isExist: Boolean = true,
    @SerializedName("otp_supported")
    val isOtpSupported: Boolean = true,
)
