/*
 * Wraps a login string that is valid when all of it matches the platform email pattern; subclasses
 * can override the check.
 */
package ru.renritec.app.ui.fragment.auth

import android.util.Patterns
import java.io.Serializable

private val EXPRESSION = Patterns.EMAIL_ADDRESS.toRegex()

open class Login(open val value: String) : Serializable {

    fun isNotValid(): Boolean = !isValid()

    open fun isValid(): Boolean = EXPRESSION.matches(value)
}
