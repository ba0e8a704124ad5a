/*
 * Holds the reply to an SMS password request, including a success flag, a list of phone errors and
 * a message. getPhoneErrorMessage prefers the phone list and falls back to message only when the
 * list is absent.
 */
package ru.renritec.rutubeapi.network.request.phone

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtPhoneSendSmsPasswordResponse(
    val success: Boolean? = null,
    val phone: List<String>? = null,
    val message: String? = null
) : BaseJsonResponse() {
    fun getPhoneErrorMessage(): String? {
        // A present but empty phone list yields null even when message is set; message is used
        // only when phone is null.
        if (phone == null) return message
        val builder: StringBuilder = StringBuilder()
        for (s in phone) {
            if (null != s) {
                // Entries are joined with no separator, so ["x","y"] gives "xy", and null entries
                // that Gson may insert are skipped.
                builder.append(s)
            }
        }
        return builder.toString().let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }
    }
}
