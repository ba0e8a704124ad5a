/*
 * Forwards authentication events to KfpManager: login logs a debug line and sends the username,
 * and logout sends a logout.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.KfpManager
import ru.ralveto.sdk.log.GidLogger

internal class GidAuthHandler : IGidAuthHandler {

    override fun login(username: String) {
        GidLogger.d("Login success")

        KfpManager.sendLogin(username)
    }

    override fun logout() {
        KfpManager.sendLogout()
    }

}
