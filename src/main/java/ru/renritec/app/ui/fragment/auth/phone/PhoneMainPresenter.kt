/*
 * Checks an entered phone number with the server and sends the view to the login, registration or
 * migration screen according to the status returned, showing error dialogs on failure. It also
 * picks a region icon for the number as it is typed, either from a prefix or from the whole phone.
 * The injected managers are filled in by the init block before any method can use them.
 * lastGoodPrefix is shared between the two location checks and limits how far prefix lookups go.
 */
package ru.renritec.app.ui.fragment.auth.phone

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import java.net.SocketTimeoutException
import javax.inject.Inject

import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse

@InjectViewState
class PhoneMainPresenter : MvpPresenter<PhoneMainView>() {

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    internal lateinit var syncManager: SyncManager

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var appResourceManager: AppResourceManager

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Created without a Looper argument, so icon updates are posted to the thread that built the
     * presenter.
     */
    private val handler = Handler();

    /**
     * Last prefix that matched a region; starting at six characters lets prefixes up to that
     * length be looked up before any match is found.
     */
    private var lastGoodPrefix = "++++++";

    private var currentRequestId: Long? = null

    /**
     * Recorded on every check, including invalid input.
     */
    private var lastLogin: String? = null

    /**
     * Must run first, because every lateinit dependency below is read only after injection.
     */
    init {
        RtApp.component.inject(this)
    }

    fun checkPhoneNumber(login: PhoneLogin, referer: String?) {
        lastLogin = login.value
        // Invalid input shows a dialog and returns before the screen is locked, so no unlock is
        // needed.
        if (login.isNotValid()) {
            val errorText = context.getString(R.string.please_set_phone)
            viewState.showErrorDialog(message = errorText)
            return
        }
        // Locks input while the request runs; onAfterRequest unlocks it.
        viewState.lockScreen()
        // The true flag starts the timed PhoneCheck event that onAfterRequest finishes.
        analyticsManager.sendEvent(AEvent("PhoneCheck"), true)
        currentRequestId = networkExecutor.execute(RtPhoneCheckPhoneNumberRequest(phoneNumber = login.value), object : AbstractRequestListener<RtPhoneCheckPhoneNumberResponse>() {
            override fun onSuccess(successResponse: RtPhoneCheckPhoneNumberResponse) {
                analyticsManager.sendEvent(AEvent("PhoneCheckSuccess"))
                // A status matching none of the three branches, or null, navigates nowhere; the
                // user only sees the screen unlock.
                when (successResponse.status) {
                    RtPhoneCheckPhoneNumberResponse.StatusType.ok.toString() -> {
                        analyticsManager.sendEvent(AEvent("ScreenPhoneLogin", "Phone Check w state=${successResponse.status ?: ""}"))
                        viewState.goToPhoneLogin(login.value, referer)
                    }
                    RtPhoneCheckPhoneNumberResponse.StatusType.new_.toString() -> {
                        analyticsManager.sendEvent(AEvent("ScreenPhoneRegister", "Phone Check w state=${successResponse.status ?: ""}"))
                        viewState.goToPhoneRegistration(login.value,
                                RtPhoneCheckPhoneNumberResponse.StatusType.valueOf(successResponse.status
                                        ?: ""), successResponse.sent, referer)
                    }
                    RtPhoneCheckPhoneNumberResponse.StatusType.migrated.toString() -> {
                        analyticsManager.sendEvent(AEvent("ScreenPhoneRemind", "Phone Check w state=${successResponse.status ?: ""}"))
                        viewState.goToRemindMigration(login.value, referer)
                    }
                }
            }

            override fun onError(response: RtPhoneCheckPhoneNumberResponse) {
                super.onError(response)
                analyticsManager.sendEvent(AEvent("PhoneCheckFailure",
                        params = mapOf("statusCode" to "${response.code}",
                                "AuthErrorType" to response.toString())))
                // Runs after the base handler and the failure analytics event.
                checkResponseError(response)
            }

            override fun onAfterRequest(response: RtPhoneCheckPhoneNumberResponse?) {
                analyticsManager.finishTimedEvent("PhoneCheck")
                viewState.unlockScreen()
            }
        })


    }

    /**
     * A timeout gets its own title and body. Any other failure shows the server's phone message,
     * or the generic please-set-phone text when there is none.
     */
    private fun checkResponseError(response: RtPhoneCheckPhoneNumberResponse) {
        val message = response.getPhoneErrorMessage()
        val error = response.exception
        when (error) {
            is SocketTimeoutException -> {
                val errorTitleText = context.getString(R.string.info_network_timeout_msg_header)
                val errorBodyText = context.getString(R.string.info_network_timeout_msg_body)
                viewState.showErrorDialog(errorTitleText, errorBodyText)
            }
            else -> {
                if (message != null) {
                    viewState.showErrorDialog(message = message)
                } else {
                    val errorText = context.getString(R.string.please_set_phone)
                    viewState.showErrorDialog(message = errorText)
                }
            }
        }
    }

    /**
     * Looks up a region for a partial prefix and updates the icon. Returns early while resources
     * are not loaded.
     */
    fun checkLocationByPrefix(prefix: String?) {
        if (!appResourceManager.isInitialised) {
            // не инициализировано , дальше не идем
            return
        }
        val s = appResourceManager.getRegionByPhonePrefix(prefix)
        if (s != null) {
            // A match makes this prefix the new lastGoodPrefix, so the length check below passes
            // for it.
            lastGoodPrefix = prefix ?: lastGoodPrefix
        }
        // Skips prefixes longer than the last match that still found nothing. For example, with a
        // last good "+7" (2 characters), an unmatched "+712" (4) returns here.
        if (lastGoodPrefix.length < (prefix?.length ?: 0)) {
            // входящий префикс длиннее последнего найденного. не надо искать
            return
        }
        val icon: Drawable?
        icon = appResourceManager.getDrawableByName(s)
        if (icon != null) {
            // Posted rather than called directly, so the view update runs on the handler's thread.
            handler.post { viewState.updatePhoneIcon(icon) }
        }
    }

    /**
     * Resolves the region from the full number. Unlike the prefix check, it applies no length
     * limit.
     */
    fun checkLocationByPhone(phone: String?) {
        if (!appResourceManager.isInitialised) {
            // не инициализировано , дальше не идем
            return
        }
        val s = appResourceManager.getRegionByPhone(phone);
        if (s != null) {
            val phoneCode = appResourceManager.getPhoneCodeByName(s)
            // Stores the region's phone code as lastGoodPrefix, so later prefix checks compare
            // lengths against that code.
            lastGoodPrefix = phoneCode ?: lastGoodPrefix
        }
        val icon: Drawable?
        icon = appResourceManager.getDrawableByName(s)
        if (icon != null) {
            handler.post { viewState.updatePhoneIcon(icon) }
        }

    }
}
