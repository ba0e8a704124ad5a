package ru.renritec.app.ui.model

/**
 * Представляет телефон для логина пользователя
 */
class PhoneLogin(override val value: String) : Login(value) {
    override fun isValid(): Boolean {
        // A leading plus is required even where PHONE_EXPRESSION alone would accept the digits.
        return PHONE_EXPRESSION.matches(value) && value.startsWith("+", true)
    }
}
