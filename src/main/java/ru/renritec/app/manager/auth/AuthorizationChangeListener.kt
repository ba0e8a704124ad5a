/*
 * Receives the previous and the new user when authorization changes; either one may be null.
 */
package ru.renritec.app.manager.auth

interface AuthorizationChangeListener {
    fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?)
}
