/*
 * Stub login helper that rejects every login as invalid, yet resolving still wraps the raw value
 * as an email login unchecked.
 */
package ru.renritec.dranevik.common

import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.network.api.Login

internal object EmptyLoginHelper : LoginHelper {
    override fun validateLogin(loginValue: String): Boolean {
        return false
    }

    override fun resolveLogin(loginValue: String): Login.Email {
        return Login.Email(loginValue)
    }
}
