/*
 * Authorization state: Authorized carries the account email, NotAuthorized none.
 */
package ru.renritec.kidsparentalcontrol.presentation

sealed class AuthState {
    val isAuthorized: Boolean = this is Authorized
    data class Authorized(val email: String) : AuthState()
    object NotAuthorized : AuthState()
}
