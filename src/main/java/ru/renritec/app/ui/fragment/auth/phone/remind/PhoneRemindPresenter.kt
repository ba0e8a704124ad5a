package ru.renritec.app.ui.fragment.auth.phone.remind

import android.content.Context
import android.os.Handler
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse

/**
 * Presenter for the phone step of auth. The view state replays prefix, icon and lock updates to a
 * reattached view. Dialogs and navigation run only once.
 */
@InjectViewState
class PhoneRemindPresenter : MvpPresenter<PhoneRemindView>() {

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    internal lateinit var appResourceManager: AppResourceManager
    /**
     * Handler() binds to the looper of the thread that constructs the presenter, so posted icon
     * updates run on that thread.
     */
    private var handler = Handler()

    /**
     * Holds the id returned by the executor for the last check request. A new check overwrites it.
     */
    private var currentRequestId: Long? = null

    /**
     * Six characters long, so until a region is recognised, prefixes of up to six characters may
     * update the icon.
     */
    private var lastGoodPrefix: String = "++++++"

    init {
        // Fills the lateinit fields at construction. Touching any of them before this line throws.
        RtApp.component.inject(this)
    }

    /**
     * Does nothing outside CIS regions or before resources load. Prefix and icon are applied
     * independently, so either may be missing.
     */
    fun initLocationBasedPrefix() {

        // Проверяем факт принадлежности текущего региона к CIS
        if (!authOptionsManager.isCISBasedRegion) return

        // Проверяем, что Ресурсы проинициализированы хотя бы раз, что позволит подставлять данные из локальных хранилищ
        if (!appResourceManager.isInitialised) return

        val LocationType = authOptionsManager.detailedRegion

        // модифицируем UI, подставляя базовые значения на основании текущей локации
        val prefixFromDictionray = appResourceManager.getPhoneCodeByName(LocationType.name)
        val icon = appResourceManager.getDrawableByName(LocationType.name)

        // считаем имеющиеся данные более надежными, поэтому если они есть, то применяем, если нет, то работаем с тем что есть
        if (prefixFromDictionray != null) {
            viewState.updatePhonePrefix(prefixFromDictionray)
        }
        if (icon != null) {
            viewState.updatePhoneIcon(icon)
        }

    }


    /**
     * lockScreen comes first so the user cannot resubmit while the request is in flight.
     */
    fun checkAndProcessPhone(login: PhoneLogin, referer: String?) {

        // фиксируем начало запроса
        viewState.lockScreen()
        // The timed flag opens "PhoneCheck". finishTimedEvent below closes it by the same name, so
        // both strings must stay equal.
        analyticsManager.sendEvent(`AEvent`("PhoneCheck"), true)

        currentRequestId = networkExecutor.execute(RtPhoneCheckPhoneNumberRequest(login.value), object : AbstractRequestListener<RtPhoneCheckPhoneNumberResponse>() {

            override fun onSuccess(successResponse: RtPhoneCheckPhoneNumberResponse) {
                analyticsManager.sendEvent(AEvent("ScreenPhoneRegister", PHONE_REMIND))
                viewState.openRegistration(successResponse.sent, referer)

            }

            // Keeps the base handling, logs the status code, then picks which dialog to show.
            override fun onError(response: RtPhoneCheckPhoneNumberResponse) {
                super.onError(response)
                analyticsManager.sendEvent(`AEvent`("PhoneCheckFailure", null, mapOf(
                        "statusCode" to response.code.toString(),
                        "AuthErrorType" to response.toString()
                )))
                checkResponseError(response)
            }

            // фиксируем конец запроса
            override fun onAfterRequest(response: RtPhoneCheckPhoneNumberResponse?) {
                // Unlocks on success and on error alike, so the screen cannot stay locked after a
                // finished request.
                analyticsManager.finishTimedEvent("PhoneCheck")
                viewState.unlockScreen()
            }
        })

    }

    private fun checkResponseError(response: RtPhoneCheckPhoneNumberResponse) {

        val messageHeader: String
        val messageText: String?

        // Есть кастомное сообщение - показываем его, в противном случае общее
        val phoneErrorMessage = response.getPhoneErrorMessage()
        // Timeout is checked before the server message, so a timed-out request never shows server
        // text. Only the timeout dialog has a header.
        if (response.exception is SocketTimeoutException) {
            messageHeader = context.getString(R.string.info_network_timeout_msg_header)
            messageText = context.getString(R.string.info_network_timeout_msg_body)
            viewState.showErrorDialog(messageHeader, messageText)

        } else if (phoneErrorMessage != null) {
            messageText = phoneErrorMessage
            viewState.showErrorDialog(null, messageText)
        } else {
            messageText = context.getString(R.string.please_set_phone)
            viewState.showErrorDialog(null, messageText)
        }
    }


    /**
     * Updates only the icon, never the prefix. Example: with "+7" remembered, typing "+712" is
     * longer, so the icon stays. A null prefix counts as length 0 and always passes.
     */
    fun checkLocationByPrefix(prefix: String?) {

        // Проверяем, что Ресурсы проинициализированы хотя бы раз, что позволит подставлять данные из локальных хранилищ
        if (!appResourceManager.isInitialised) return

        // определяем регион по префиксу
        val LocationType = appResourceManager.getRegionByPhonePrefix(prefix)

        // если удалось распознать регион, то запоминаем последний "хороший" префикс
        if (LocationType != null) {
            // Updated before the length check, so a recognised prefix equals the remembered one
            // and always passes.
            lastGoodPrefix = prefix?: lastGoodPrefix
        }

        // Если ранее было распознано, что префикс "хороший", то не позволяем подставить более неправильный
        if (lastGoodPrefix.length >= (prefix?.length ?: 0)) {

            val icon = appResourceManager.getDrawableByName(LocationType)

            if (icon != null) {
                // Deferred to the handler's thread instead of calling the view directly.
                handler.post(object : Runnable {
                    override fun run() {
                        viewState.updatePhoneIcon(icon)
                    }
                })
            }
        }
    }

    /**
     * Unlike the prefix check, there is no length guard here. The icon is looked up even when no
     * region matched.
     */
    fun checkLocationByPhone(phone: String?) {

        // Проверяем, что Ресурсы проинициализированы хотя бы раз, что позволит подставлять данные из локальных хранилищ
        if (!appResourceManager.isInitialised) return

        // определяем регион по номеру телефона
        val LocationType = appResourceManager.getRegionByPhone(phone)

        // если удалось распознать регион, то запоминаем последний "хороший" префикс
        if (LocationType != null) {
            val newPrefix = appResourceManager.getPhoneCodeByName(LocationType)
            // A null code keeps the previous value, so a match without a code never clears it.
            lastGoodPrefix = newPrefix ?: lastGoodPrefix
        }

        val icon = appResourceManager.getDrawableByName(LocationType)

        if (icon != null) {
            handler.post(object : Runnable {
                override fun run() {
                    viewState.updatePhoneIcon(icon)
                }
            })
        }
    }


    companion object {
        private val PHONE_REMIND = "Phone Remind"
    }


}
