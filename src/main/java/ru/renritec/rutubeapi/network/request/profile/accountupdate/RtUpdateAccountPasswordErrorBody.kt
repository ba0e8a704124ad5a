/*
 * Holds the three lists of error messages that a password update may return and reduces them to a
 * single message. Both password response classes parse their raw response into this class and then
 * read errorMessage.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.annotations.SerializedName

data class RtUpdateAccountPasswordErrorBody(
    @SerializedName("new_pass")
    val newPasswordErrorMessagesList: List<String>? = null,

    @SerializedName("error")
    val generalErrorMessagesList: List<String>? = null,

    @SerializedName("password")
    val passwordErrorMessagesList: List<String>? = null
) {
    /** функция извлечения сообщения по ошибке из пришедшего API */
    private fun List<String>.extractMessage(): String? {
        // Only the first element is checked, so ["", "x"] gives null and the getter moves on to
        // the next list.
        return firstOrNull()?.run {
            if (isNotBlank()) this else null
        }
    }

    val errorMessage : String?
        get() {
            // первое непустое сообщение: 'password', затем 'error', затем 'new_pass'
            return passwordErrorMessagesList?.extractMessage() ?:
            generalErrorMessagesList?.extractMessage() ?:
            newPasswordErrorMessagesList?.extractMessage()
        }
}
