/*
 * Keeps the exception logger's user id set to the signed-in user's id, or to the device id when no
 * one is signed in. At construction, a coroutine on the default dispatcher reads the stored user.
 * Later auth changes arrive through the listener callback, and both paths end in
 * setUserOrDeviceId.
 */
package ru.renritec.rutubecore.manager.crashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

class CrashlyticsManager(
    val authorizedUserStorage: AuthorizedUserStorage,
    val deviceId: String
) : AuthorizationChangeListener, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    init {
        launch {
            val user = authorizedUserStorage.getAuthorizedUser()
            // A stored user whose userId is null also falls back to the device id.
            val userOrDeviceId = user?.userId?.toString() ?: deviceId
            setUserOrDeviceId(userOrDeviceId)
        }
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        val userOrDeviceId = newUser?.userId?.toString() ?: deviceId
        setUserOrDeviceId(userOrDeviceId)
    }

    fun setUserOrDeviceId(userOrDeviceId: String) {
        ExceptionLogger.setUserId(userOrDeviceId)
    }
}
