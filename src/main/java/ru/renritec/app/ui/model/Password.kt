/*
 * Wraps a password string; the validity and minimum-length checks both just require a non-empty
 * value.
 */
package ru.renritec.app.ui.model

/**
 * Представляет пароль пользователя
 */
@JvmInline
value class Password(
    val value: String
) {
    private fun isValid(): Boolean = value.length > 0
    fun isNotValid(): Boolean = !isValid()
    fun isMinLengthReached(): Boolean = value.length > 0
}
