package ru.renritec.dranevik.common.login

import ru.renritec.dranevik.network.api.Login

/**
 * Bundles optional phone and email logins, each with a mask, and a nullable password flag; all
 * default to null.
 */
data class AvailableLogins(
    val phone: Login.Phone? = null,
    val phoneMask: String? = null,

    val email: Login.Email? = null,
    val emailMask: String? = null,

    val isPasswordExist: Boolean? = null
)
