package ru.renritec.rutubecore.ui.fragment.profile.notifications

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.core.utils.isPushAvailableInSystem
import ru.renritec.rutubecore.network.BaseRepository
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorResponse
import ru.renritec.rutubeapi.network.request.push.RtGetUserNotificationsPermissionRequest
import ru.renritec.rutubeapi.network.request.push.RtGetUserNotificationsPermissionResponse
import ru.renritec.rutubeapi.network.request.push.RtUpdateUserNotificationsPermissionRequest
import ru.renritec.rutubeapi.network.request.push.RtUpdateUserNotificationsPermissionWithRedirectUrlRequest

/**
 * Presenter for a [NotificationView].
 *
 * Loads the user's permission to receive push notifications from the API and updates it
 * with the desired value. Errors are shown to the user via [handleError].
 *
 * Also tracks whether push notifications are [available on system level][updatePushAvailable]
 * and [opens the app settings in the system][openAppSettingsScreen].
 */
@InjectViewState
class NotificationPresenter : MvpPresenter<NotificationView>() {
    private val repository: BaseRepository
    /**
     * While false, updateUserPermissionStatus returns at once. It only becomes true in the
     * onFinish of the first permission load, after success or error, and stays false when push is
     * unavailable in the system.
     */
    private var isNeedUpdate = false

    @Inject
    internal lateinit var pushAnalyticsLogger: PushAnalyticsLogger

    @Inject
    internal lateinit var context: Context

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    init {
        RtApp.component.inject(this)
        // This must come after inject, because networkExecutor is lateinit and only set there.
        // Swapping the lines throws UninitializedPropertyAccessException.
        repository = BaseRepository(networkExecutor)
    }

    /**
     * Updates the switch with the system-level availability of push notifications.
     *
     * If push notifications are available, requests the user's notification permission from the API
     * and passes it to [NotificationView.setUserNotificationPermission]; after the request finishes,
     * further permission changes are sent to the API.
     * Otherwise logs that the banner about disabled push notifications was shown.
     *
     * Any errors are handled by the [handleError] function.
     */
    fun updatePushAvailable() {
        val isPushAvailableInSystem = isPushAvailableInSystem(context)
        viewState.updatePushAvailableSwitch(isPushAvailableInSystem)

        // When push is off in the system, no request is sent and isNeedUpdate is left as it was,
        // so switch changes are not sent to the API.
        if (!isPushAvailableInSystem) {
            pushAnalyticsLogger.onShowedPushDisabledBanner("show", "settings")
            return
        }

        viewState.showLoader(true)
        repository.executeRequest(
            request = RtGetUserNotificationsPermissionRequest(),
            onSuccessCallback = { response: RtGetUserNotificationsPermissionResponse ->
                response.pushSubscriptions?.let { pushSubscriptions ->
                    viewState.setUserNotificationPermission(pushSubscriptions)
                }
            },
            onErrorCallback = { response: BaseJsonResponse -> handleError(response) },
            onCompleteCallback = {
                viewState.showLoader(false)
                isNeedUpdate = true
            },
        )
    }

    /**
     * Changes the user's notification permission to the desired value through the API.
     * Does nothing until the current permission has been loaded by [updatePushAvailable].
     *
     * If the API responds with the new permission, a [NotificationView.setUserNotificationPermission]
     * state is triggered accordingly to keep the UI up-to-date.
     *
     * When the API answers with a redirect, the request is repeated with the URL from the
     * redirect location. Other errors revert the switch and are handled by the [handleError] function.
     *
     * @param isChecked the desired permission value.
     */
    fun updateUserPermissionStatus(isChecked: Boolean) {
        fun showError(response: BaseJsonResponse) {
            // The flag is lowered around the revert so that, should setting the permission call
            // back into updateUserPermissionStatus, no request goes out for the reverted value. It
            // is then raised again for later user changes.
            isNeedUpdate = false
            viewState.setUserNotificationPermission(!isChecked)
            isNeedUpdate = true
            handleError(response)
        }

        /**
         * Strips the API path prefix from the redirect location
         * so it can be passed to the redirect request.
         */
        fun prepareUrl(response: String): String {
            // For example, "/api/foo/bar" becomes "foo/bar". Locations without the prefix, such as
            // absolute URLs, are returned unchanged.
            return if (response.startsWith(CUSTOM_URL_STARTS))
                response.substring(CUSTOM_URL_STARTS.length, response.length)
            else
                response
        }

        // Requests made before the first load has finished are dropped, not queued.
        if (!isNeedUpdate) return
        viewState.showLoader(true)
        repository.executeRequest(
                request = RtUpdateUserNotificationsPermissionRequest(isChecked),
                onSuccessCallback = { response: RtGetUserNotificationsPermissionResponse ->
                    response.pushSubscriptions?.let { pushSubscriptions ->
                        viewState.setUserNotificationPermission(pushSubscriptions)
                    }
                },
                onErrorCallback = { response: BaseJsonResponse ->
                    if (response.code != WRONG_REDIRECT_CODE) {
                        showError(response)
                    } else {
                        // Only the first "location" value is used. Missing headers or a missing
                        // header fall through to showError.
                        val customUrl = response.headers?.get(CUSTOM_URL_HEADER_FIELD)?.first()?.let {
                            prepareUrl(it)
                        }

                        if (customUrl != null) {
                            // Only this path logs onEditPush, from its onFinish rather than
                            // onSuccess.
                            updateUserPermissionStatusWithRedirectUrl(customUrl, isChecked)
                        } else {
                            showError(response)
                        }
                    }
                },
                onCompleteCallback = { viewState.showLoader(false) }
        )
    }

    /**
     * Logs a click on the banner about disabled push notifications
     * and opens the settings screen of the app in the system.
     */
    fun openAppSettingsScreen() {
        // The click is logged here, and the helper also receives the logger and the same
        // "settings" source.
        pushAnalyticsLogger.onShowedPushDisabledBanner("click", "settings")
        // The fully qualified name is required: this member shadows the top-level function, so an
        // unqualified call would recurse into itself.
        ru.renritec.rutubecore.manager.push.openAppSettingsScreen(context, pushAnalyticsLogger, "settings")
    }

    private fun updateUserPermissionStatusWithRedirectUrl(customUrl: String, isChecked: Boolean) {
        viewState.showLoader(true)
        repository.executeRequest(
                request = RtUpdateUserNotificationsPermissionWithRedirectUrlRequest(customUrl, isChecked),
                onSuccessCallback = { response: RtGetUserNotificationsPermissionResponse ->
                    response.pushSubscriptions?.let { pushSubscriptions ->
                        viewState.setUserNotificationPermission(pushSubscriptions)
                    }
                },
                onErrorCallback = { response: BaseJsonResponse -> handleError(response) },
                onCompleteCallback = {
                    viewState.showLoader(false)
                    pushAnalyticsLogger.onEditPush(isChecked, "settings")
                }
        )
    }

    /**
     * Parses the error or exception and select suitable description for the user,
     * if any appropriate meaningful message is available.
     */
    private fun handleError(response: BaseResponse) {
        // Only RtUpdateVisitorResponse carries a detail; every other response type gets the
        // generic or timeout text.
        val detailMessage = if (response is RtUpdateVisitorResponse) response.getDetail()?.toString() else null

        when {
            // The timeout is checked first, so it wins even when a detail message is present.
            response.exception is SocketTimeoutException -> {
                val title = context.getString(R.string.info_network_timeout_msg_header)
                val message = context.getString(R.string.info_network_timeout_msg_body)
                viewState.showErrorDialog(title, message)
            }
            (detailMessage != null && detailMessage.trim().isNotEmpty()) -> {
                viewState.showErrorDialog(null, detailMessage)
            }
            else -> {
                val message = context.getString(R.string.something_wrong_description)
                viewState.showErrorDialog(null, message)
            }
        }
    }

    private companion object {
        /**
         * HTTP 307 Temporary Redirect; the target comes from the location header.
         */
        private const val WRONG_REDIRECT_CODE = 307
        private const val CUSTOM_URL_HEADER_FIELD = "location"
        private const val CUSTOM_URL_STARTS = "/api/"
    }
}
