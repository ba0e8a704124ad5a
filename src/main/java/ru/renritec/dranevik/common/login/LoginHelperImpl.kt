/*
 * Sorts a login string into an email or a phone number and returns null when neither check passes.
 */
package ru.renritec.dranevik.common.login

import kotlin.text.RegexOption
import ru.renritec.dranevik.common.utils.isPhoneNumberRegex
import ru.renritec.dranevik.network.api.Login

internal class LoginHelperImpl() : LoginHelper {

    override fun validateLogin(loginValue: String): Boolean {
        return isEmailValid(loginValue) || isPhoneNumberValid(loginValue)
    }

    override fun resolveLogin(loginValue: String): Login? {
        return when {
            // Email is tested first, so it takes precedence over phone.
            isEmailValid(loginValue) -> {
                Login.Email(loginValue)
            }

            isPhoneNumberValid(loginValue) -> {
                Login.Phone(loginValue)
            }

            else -> null
        }
    }

    fun isEmailValid(email: String): Boolean {
        val ruRegexEmail = """^[_a-zA-Z0-9-]+((\.[_a-zA-Z0-9-]+)*|(\+[_a-zA-Z0-9-]+)*)*@[a-zA-Z0-9-]+(\.[a-zA-Z0-9-]+)*(\.[a-zA-Z]{2,})$""".toRegex(RegexOption.IGNORE_CASE)
        return ruRegexEmail.matches(email.lowercase())
    }

    /**
     * Strings longer than 15 characters are rejected before the regex check runs.
     */
    fun isPhoneNumberValid(phoneNumber: String) = phoneNumber.length <= 15 && phoneNumber.isPhoneNumberRegex()

    companion object
}
