/*
 * Marks the stored OAuth access token as needing renewal, at most once per five-minute window.
 * setNeedToChange raises a flag with throttling, and checkForRefresh later consumes it against the
 * AuthState from OAuthStateManager. Both methods synchronize on the caller-supplied tokenLock, so
 * the flag and timestamp are changed only while holding it.
 */
package ru.renritec.oauth.manager

import net.openid.appauth.TokenResponse
import ru.renritec.oauth.utils.Logs
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class OAuthTokenRefresher constructor(
    private val authStateManager: OAuthStateManager,
    private val tokenLock: Any
) {
    private val TAG by lazy { OAuthTokenRefresher::class.java.simpleName }

    /**
     * 5 * 60000 = 300000 ms.
     */
    private val CHANGE_TIME_DELTA_MS = 5 * 60000 // 5min
    private var useReflection = false
    private var lastChangeTime: Long? = null
    private var needToChange = false

    fun checkForRefresh() {
        Logs.i(TAG, "check For Time Change")
        synchronized(tokenLock) {
            val lastTokenResponse: TokenResponse? = authStateManager.current.lastTokenResponse
            // With no last token response the block is skipped and needToChange stays set for a
            // later call.
            lastTokenResponse?.let {
                if (!needToChange) {
                    Logs.i(TAG, "check For Time Change :: no need")
                    return
                }
                Logs.i(TAG, "check For Time Change :: change started")
                try {
                    // The default path asks AppAuth to treat the token as needing refresh; the
                    // other path rewrites the token's expiration time directly.
                    if (!useReflection) {
                        authStateManager.current.setNeedsTokenRefresh(true)
                    } else {
                        val tokenField = it.javaClass.getDeclaredField("accessTokenExpirationTime")

                        // Clears the final modifier so the expiration time can be overwritten
                        val fieldAccessFlag = Field::class.java.getDeclaredField("accessFlags")
                        fieldAccessFlag.setAccessible(true)
                        // Writing the current time makes the token count as expired from this
                        // moment on.
                        fieldAccessFlag.setInt(tokenField, tokenField.modifiers and Modifier.FINAL.inv())

                        tokenField.set(it, System.currentTimeMillis())
                    }
                } catch (e: Exception) {
                    Logs.e(TAG, e.message)
                }
                // Cleared even when an exception was caught above, so a failed attempt is not
                // retried until the flag is set again.
                needToChange = false
                Logs.i(TAG, "check For Time Change :: change ended")
            }
        }
    }

    fun setNeedToChange() {
        Logs.i(TAG, "set need to change")
        synchronized(tokenLock) {
            val localLastChangeTime = lastChangeTime
            val currentTime = System.currentTimeMillis()

            // Example: a first call at t sets the flag; a call at t+2min is ignored; a call at
            // t+5min or later sets it again and moves lastChangeTime forward.
            if (localLastChangeTime == null || (currentTime - localLastChangeTime) >= CHANGE_TIME_DELTA_MS) {
                needToChange = true
                lastChangeTime = currentTime
                Logs.i(TAG, "set need to change:: was set")
            } else {
                Logs.i(TAG, "set need to change:: no need")
            }
        }
    }
}
