/*
 * Serializable signed-in user record; every field is nullable, and the linked phone defaults to
 * null.
 */
package ru.renritec.app.manager.auth

import java.io.Serializable

data class AuthorizedUser(
    val userId: Long?,
    val token: String?,
    val email: String?,
    val linkedPhone: String? = null
) : Serializable
