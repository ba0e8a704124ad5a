package ru.renritec.rutubecore.manager.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.AuthStateProvider

/**
 * Written from PushManager: registers this device's FCM token for the signed-in user ("0" for a
 * guest) through the native token request.
 */
class ProfileRepository(
    private val networkExecutor: RtNetworkExecutor,
    private val authStateProvider: AuthStateProvider,
    private val deviceId: String,
) {
    suspend fun sendPushTokenToServer(token: String) {
        val userId = authStateProvider.currentUser.value?.id ?: 0L
        withContext(Dispatchers.IO) {
            networkExecutor.execRequestSync(
                SendNativeTokenRequest(token, SendNativeTokenRequest.PushService.GOOGLE, deviceId, userId.toString())
            )
        }
    }
}
