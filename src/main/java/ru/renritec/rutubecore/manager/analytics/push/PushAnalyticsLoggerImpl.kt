/*
 * Sends push-notification analytics events through the injected analytics manager. Each event
 * carries the current user id and the constructor's session id as "cid", plus event-specific
 * fields. Two methods only filter and delegate: the notification-screen banner call forwards to
 * the banner event, and the intent variant takes a video id from the intent's data before calling
 * onShowedPush.
 */
package ru.renritec.rutubecore.manager.analytics.push

import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.network.videoIdFromVideoUrl

/**
 * sessionUUID stays fixed for the object's lifetime, while authorizationManager is read on each
 * send, so user_id reflects whoever is signed in at that moment.
 */
class PushAnalyticsLoggerImpl(
    private val sessionUUID: String,
    private val authorizationManager: AuthorizationManager,
) : PushAnalyticsLogger, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the manager must be registered before the
     * first event is sent.
     */
    private val mainAppAnalyticsManager: IAnalyticsManager by inject()

    /**
     * Gives an empty string when no user is authorized or the user has no id, so user_id is
     * present in every event map.
     */
    private fun getUserId(): String {
        return authorizationManager.authorizedUserValue?.userId?.toString() ?: ""
    }

    override fun onOpenAppSettingsScreen(source: String) {
        mainAppAnalyticsManager.sendAEvent(
            AEvent(
                "push_settings",
                null,
                mapOf("user_id" to getUserId(), "cid" to sessionUUID, "source" to source)
            )
        )
    }

    override fun onShowedSystemAlertPushDisabled(action: String) {
        mainAppAnalyticsManager.sendAEvent(
            AEvent(
                "push_alert",
                null,
                mapOf("user_id" to getUserId(), "cid" to sessionUUID, "action" to action)
            )
        )
    }

    override fun onShowedPushDisabledBanner(action: String, source: String) {
        mainAppAnalyticsManager.sendAEvent(
            AEvent(
                "push_banner",
                null,
                mapOf(
                    "user_id" to getUserId(),
                    "cid" to sessionUUID,
                    "action" to action,
                    "source" to source
                )
            )
        )
    }

    override fun onNotificationScreenShowedPushDisabledBanner(
        action: String,
        source: String,
        isPushAvailableInSystem: Boolean
    ) {
        // When push is available in the system nothing is sent; only the disabled case emits
        // push_banner.
        if (!isPushAvailableInSystem) {
            onShowedPushDisabledBanner(action, source)
        }
    }

    override fun onEditPush(isChecked: Boolean, source: String) {
        mainAppAnalyticsManager.sendAEvent(
            AEvent(
                "push_status",
                null,
                mapOf(
                    "user_id" to getUserId(),
                    "cid" to sessionUUID,
                    "status" to if (isChecked) "on" else "off",
                    "source" to source
                )
            )
        )
    }

    override fun onShowedPush(videoID: String?, action: String) {
        // A null video id drops the event entirely rather than sending it without video_id.
        videoID?.let {
            mainAppAnalyticsManager.sendAEvent(
                AEvent(
                    "push",
                    null,
                    mapOf(
                        "user_id" to getUserId(),
                        "cid" to sessionUUID,
                        "video_id" to videoID,
                        "action" to action
                    )
                )
            )
        }
    }

    override fun onShowedPushWithIntent(intent: Intent?, action: String) {
        // Only intents whose extras carry from_push set to true are logged; a null intent, missing
        // extras or a false flag sends nothing.
        val fromPush = intent?.extras?.getBoolean("from_push") == true
        if (fromPush) {
            val scheme = intent?.data?.scheme ?: ""
            val host = intent?.data?.host ?: ""
            val intentUrl = intent?.data?.toString() ?: ""

            // The base is the data's scheme, "://" and host, so an intent without data passes
            // "://" and an empty URL; an event goes out only when the helper returns a non-null
            // id.
            videoIdFromVideoUrl(intentUrl, "$scheme://$host")?.also { videoId ->
                onShowedPush(videoId, action)
            }
        }
    }
}
