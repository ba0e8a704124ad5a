/*
 * Wraps a password string, valid only at 6 to 12 characters that all fall within the regex's
 * character range.
 */
package ru.renritec.app.ui.fragment.auth

private const val MIN_LENGTH = 6

private const val MAX_LENGTH = 12

private val EXPRESSION = "^[A-z0-9]{$MIN_LENGTH,$MAX_LENGTH}".toRegex()

@JvmInline
value class Password(val value: String) {

    fun isNotValid(): Boolean = !isValid()

    private fun isValid(): Boolean =
        value.length in MIN_LENGTH..MAX_LENGTH && EXPRESSION.matches(value)


    fun isMinLengthReached(): Boolean = value.length >= MIN_LENGTH
}
