/*
 * Wraps a login string; validity is an email-pattern match that subclasses can override.
 */
package ru.renritec.app.ui.model

import java.io.Serializable

/**
 * Представляет логин пользователя
 */
open class Login(
    open val value: String,
) : Serializable {
    fun isNotValid(): Boolean = !isValid()
    open fun isValid(): Boolean = EXPRESSION.matches(value)
}
