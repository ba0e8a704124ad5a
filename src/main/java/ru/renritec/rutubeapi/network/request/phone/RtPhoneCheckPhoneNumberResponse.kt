/*
 * Holds the reply to a phone number check, including a status string, a sent flag and a list of
 * phone error messages. getPhoneErrorMessage joins those messages into one string.
 */
package ru.renritec.rutubeapi.network.request.phone

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtPhoneCheckPhoneNumberResponse(
    val status: String? = null,
    val sent: Boolean? = null,
    val phone: List<String>? = null
) : BaseJsonResponse() {
    enum class StatusType {
        ok,
        migrated,
        new
    }

    /**
     * Joins the non-null phone entries with no separator, so ["a","b"] gives "ab". It returns null
     * when phone is absent or when the joined text is empty, as with [] or [""].
     */
    fun getPhoneErrorMessage(): String? {
        if (phone == null) return null
        val builder: StringBuilder = StringBuilder()
        for (s in phone) {
            // Gson can place null into a List<String> despite the non-null element type, so each
            // entry is checked before it is appended.
            if (null != s) {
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
