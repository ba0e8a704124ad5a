/*
 * Supplies the current token, which may be null, and a way to refresh it.
 */
package ru.renritec.dranevik.network.service.authorization

interface AuthorizationProvider {

    fun getToken(): String?

    fun refreshToken()

}
