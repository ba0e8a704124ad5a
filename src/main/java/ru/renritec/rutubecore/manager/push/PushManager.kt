/*
 * Keeps the server's copy of the push token current and shows incoming pushes. initialize starts
 * three independent jobs in the given scope: a one-off token send, a resend on each non-null
 * authorized account, and a handler for push service events. A received message is shown and
 * reported to CDP and analytics only when the system allows pushes and its title is non-empty. A
 * new token from the service is sent as given. sendToken swallows every exception, so neither
 * collecting job is stopped by a failed send.
 */
package ru.renritec.rutubecore.manager.push

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService
import ru.renritec.common.showcase.utils.ProcessUtils
import ru.renritec.core.utils.isPushAvailableInSystem
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.rutubecore.manager.push.cdp.CdpPushAnalyticsTracker

/**
 * Менеджер PUSH-уведомлений
 *
 * Отправляет PUSH-токен на сервер и показывает пришедшие PUSH-уведомления.
 */

internal open class PushManager(
    private val pushService: PushService,
    private val authorizationService: RenritecAuthorizationService,
    private val context: Context,
    private val profileRepository: ProfileRepository,
    private val scope: CoroutineScope,
    private val pushAnalyticsLogger: PushAnalyticsLogger,
    private val pushNotificationManager: PushNotificationManager,
    private val cdpPushAnalyticsTracker: CdpPushAnalyticsTracker
) {

    fun initialize() {
        scope.launch {
            // Only the initial send is limited to the main process; the authorization and event
            // observers below are started in every process.
            if (ProcessUtils.isMainProcess(context)) sendToken()
        }
        observeOnAuthorizationManager()
        observeOnPushMessagingService()
    }

    private fun observeOnAuthorizationManager() {
        authorizationService.authorizedAccount
            .filterNotNull()
            .onEach { sendToken() }
            .launchIn(scope)
    }

    private fun observeOnPushMessagingService() {
        pushService.event
            .onEach { event ->
                when (event) {
                    is PushMessagingService.Event.MessageReceived -> {
                        val message: PushRemoteMessage = event.message.toPushRemoteMessage()
                        // The conversion yields an empty title when the data has no title or it is
                        // empty once HTML is stripped; such messages are neither shown nor
                        // tracked.
                        if (isPushAvailableInSystem(context) && message.title.isNotEmpty()) {
                            // showNotification suspends until the image download and the posting
                            // finish, so the tracking calls run only after the notification is
                            // posted, and later events wait because onEach handles them one at a
                            // time.
                            pushNotificationManager.showNotification(message)
                            cdpPushAnalyticsTracker.trackPushShowed(message)
                            pushAnalyticsLogger.onShowedPush(message.videoId, "show")
                        }
                    }
                    is PushMessagingService.Event.NewToken -> {
                        sendToken(event.token)
                    }
                    else -> Unit
                }
            }
            .launchIn(scope)
    }

    open suspend fun sendToken(token: String? = null) {
        try {
            // A null argument means the current token is fetched from the push service; the
            // NewToken branch passes the fresh token directly.
            val pushToken = token ?: pushService.getToken()
            profileRepository.sendPushTokenToServer(pushToken)
        } catch (exception: Exception) {
            // ошибка отправки токена не должна прерывать наблюдение за событиями
        }
    }

    /**
     * A push the user opened (the root presenter hands on the intent that started the app from it):
     * reported to the CDP as opened and delivered, with the uid and video id the intent carries.
     */
    fun onPushClicked(intent: Intent?) {
        cdpPushAnalyticsTracker.trackPushStatus(intent)
    }

    companion object
}
