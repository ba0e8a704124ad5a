/*
 * Builds a GET to accounts/check/phone/ that asks the server about a phone number. The number is
 * passed as a query parameter together with format=json, and the reply is parsed as
 * RtPhoneCheckPhoneNumberResponse.
 */
package ru.renritec.rutubeapi.network.request.phone

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtPhoneCheckPhoneNumberRequest(
    val login: String
) : BaseJsonRequest<RtPhoneCheckPhoneNumberResponse>() {
    override fun getPath(): String = "accounts/check/phone/"

    override fun getParamsToMap(map: HashMap<String, String>) {
        // The value is already percent-encoded here, so whatever builds the URL receives %2B
        // rather than '+'.
        map["phone"] = processLogin()
        map["format"] = "json"
    }

    // Encodes the leading '+' of the phone number, adding it when missing
    private fun processLogin(): String {
        // A '+' anywhere in the login counts, and replace encodes every '+'; for example
        // 79001234567 and +79001234567 both become %2B79001234567.
        return if (login.contains('+')) {
            login.replace("+", "%2B")
        } else {
            "%2B$login"
        }
    }

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }

}
