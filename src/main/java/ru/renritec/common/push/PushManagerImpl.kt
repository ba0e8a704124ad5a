/*
 * Reports push tokens to the backend, shows pushes that arrive while the app is in the foreground,
 * and records delivery and open statuses for analytics. initialize starts two collectors on one IO
 * scope, one for auth-state changes and one for messaging-service events, and also sends a token
 * once at startup when push consent is true. Every token upload goes through sendToken, which
 * resolves the token and the platform and drops any failure without reporting it. trackOpened is
 * called on its own with the intent that opened the app.
 */
package ru.renritec.common.push

import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService
import pushservices.PushServiceFactory
import pushsettings.PushEnabledCache
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.push.cdp.CdpPushAnalyticsTracker
import ru.renritec.common.push.cdp.CdpPushStatus
import ru.renritec.core.utils.isForeground
import ru.renritec.multiplatform.core.utils.coroutines.CoroutineFlowUtils
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

internal class PushManagerImpl(
    private val context: Context,
    private val pushAnalyticsLogger: PushAnalyticsLogger,
    private val authorizationManager: AuthManager,
    private val pushNotificationManager: PushNotificationManager,
    private val cdpPushAnalyticsTracker: CdpPushAnalyticsTracker,
    private val notificationsDataSource: NotificationsDataSource,
) : PushManager {

    /**
     * Read once at construction and sent with every token upload.
     */
    private val installUuid = SharedPrefs.getInstance(context).getInstallUUID()
    /**
     * SupervisorJob keeps a failure in one launched collector from cancelling the other collectors
     * on this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lazy, so the platform service is only created when initialize or sendToken first reads it.
     */
    private val pushMessagingService: Lazy<PushMessagingService> = lazy { PushServiceFactory.getPushMessagingService() }

    override fun trackOpened(intent: Intent?) {
        pushAnalyticsLogger.logPushOpened(intent)
        // These extra keys match the ones PushNotificationManager puts on its notification intent,
        // so an opened push reports the same ids as its DELIVERED status.
        cdpPushAnalyticsTracker.trackStatus(
            uid = intent?.getStringExtra("uid"),
            videoId = intent?.getStringExtra("video_id"),
            status = CdpPushStatus.OPENED_AND_DELIVERED
        )
    }

    override fun initialize() {
        // The first emission and every change of userId (for example login or logout) trigger an
        // upload, while auth updates that keep the same userId do not.
        CoroutineFlowUtils.toFlow(authorizationManager.authState)
            .distinctUntilChangedBy { it?.userId }
            .onEach {
                sendToken()
            }
            .launchIn(coroutineScope)
            .also {
                // The messaging subscription starts right after the auth collector is launched,
                // and neither returned Job is kept.
                pushMessagingService
                    .value
                    .messagingEvent
                    .onEach { event ->
                        when (event) {
                            is PushMessagingService.PushMessagingEvent.MessageReceived -> {
                                val messageData = PushMessageParser.parse(event.data)
                                // Pushes that arrive in the background or have an empty title are
                                // neither shown nor tracked here.
                                if (context.isForeground && messageData.title.isNotEmpty()) {
                                    pushNotificationManager.showNotification(messageData)
                                    cdpPushAnalyticsTracker.trackStatus(
                                        uid = messageData.uid,
                                        videoId = messageData.videoId,
                                        status = CdpPushStatus.DELIVERED
                                    )
                                    pushAnalyticsLogger.logPushEvent(messageData.videoId, "show")
                                }
                            }

                            is PushMessagingService.PushMessagingEvent.TokenRefreshed -> {
                                // The refreshed token is passed in, so sendToken skips fetching it
                                // from the service.
                                sendToken(token = event.token)
                            }

                            else -> Unit
                        }
                    }
                    .launchIn(coroutineScope)
            }

        coroutineScope.launch {
            // The value is computed once per process, under the lock on first access
            val hasPushConsent = PushEnabledCache.cachedValue ?: synchronized(PushEnabledCache.lock) {
                PushEnabledCache.cachedValue
                    ?: PushEnabledCache.isEnabled(context.applicationContext).also {
                        PushEnabledCache.cachedValue = it
                    }
            }
            // Without consent only this startup upload is skipped, because the auth-state
            // collector calls sendToken regardless of consent.
            if (hasPushConsent) {
                sendToken()
            }
        }
    }

    private suspend fun sendToken(token: String? = null) {
        // 0 stands for a user who is not authorized.
        val userId = authorizationManager.getAuthorizedUser()?.userId ?: 0L
        // A blank passed token falls back to fetching one, and a blank or failed fetch ends the
        // call without uploading anything.
        val currentToken = token?.ifBlank { null }
            ?: try {
                pushMessagingService.value.getToken().ifBlank { null }
            } catch (e: Throwable) {
                null
            }
            ?: return
        // On an UNKNOWN platform nothing is uploaded.
        val service = when (pushMessagingService.value.getPlatformServiceType()) {
            PlatformServiceType.GOOGLE -> PushService.GOOGLE
            PlatformServiceType.HUAWEI -> PushService.HUAWEI
            PlatformServiceType.UNKNOWN -> null
        } ?: return

        // Upload errors are swallowed, so the backend only gets the token on the next login,
        // refresh or startup.
        try {
            notificationsDataSource.sendPushToken(
                service = service.serviceName,
                pushToken = currentToken,
                installUUID = installUuid,
                userId = userId.toString()
            )
        } catch (e: Throwable) {
            // skip
        }
    }

    /**
     * serviceName is the value sent as the service field of the upload.
     */
    enum class PushService(val serviceName: String) {
        GOOGLE("android_native"),
        HUAWEI("huawei_native")
    }
}
