package ru.renritec.dranevik.common.login

import ru.renritec.dranevik.network.api.Login

/**
 * In this implementation, resolveLogin returns null exactly when validateLogin returns false.
 */
interface LoginHelper {

    /**
     * Check input login
     */
    fun validateLogin(loginValue: String): Boolean

    /**
     * Resolve login type.
     * Validate [loginValue] if not valid return null
     */
    fun resolveLogin(loginValue: String): Login?
}
