// Written from its caller (BaseOtpViewModel, the OTP screen's subtitle): a login shown with its middle hidden.
package util

/** An e-mail keeps its first letter and its domain, a phone number its last four digits; the rest becomes '*'. */
fun String.hideLogin(): String {
    val at = indexOf('@')
    return when {
        at > 0 -> take(1) + "*".repeat(at - 1) + substring(at)
        length > 4 -> "*".repeat(length - 4) + takeLast(4)
        else -> this
    }
}
