/*
 * A login that is valid when the platform phone pattern matches and the value starts with a plus.
 */
package ru.renritec.app.ui.fragment.auth

class PhoneLogin(override val value: String) : Login(value) {

    override fun isValid(): Boolean =
        PHONE_EXPRESSION.matches(value) && value.startsWith(prefix = "+", ignoreCase = true)
}
