/*
 * Receives the previous and new user, either possibly null, on authorization changes.
 */
package ru.renritec.rutubecore.manager.auth

interface AuthorizationChangeListener {
    fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?)
}
