/*
 * Backs the payment WebView screen. updateCredentials loads a JWT and the current user id into a
 * StateFlow. onSuccessPayment reports the payment to the state holder and tracker, marks success
 * and navigates back, and onWebViewClosed then dispatches PaymentResult with that flag. A
 * 15-minute CountDownTimer drives auto-close. If it finishes while the fragment is visible, it
 * dispatches PaymentAutoCloseResult and sets shouldCloseFragment. Otherwise it sets a deferred
 * flag that setFragmentVisibility(true) later turns into a close. The timer callback and the
 * visibility calls share isFragmentVisible and hasTimerEndedWhileFragmentNotVisible.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.webview

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.results.PaymentAutoCloseResult
import ru.renritec.common.navigation.results.PaymentResult
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.feature.paidsubscriptions.presentation.analytics.SubscriptionsTracker
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsStateHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.dranevik.api.DraneVik

class WebPaymentViewModel : ViewModel() {

    @Inject
    lateinit var backRouter: BackRouter

    @Inject
    lateinit var screenResultDispatcher: ScreenResultDispatcher

    @Inject
    lateinit var draneVik: DraneVik

    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var subscriptionsStateHolder: PaidSubscriptionsStateHolder

    @Inject
    lateinit var subscriptionsTracker: SubscriptionsTracker

    /**
     * Stays false unless onSuccessPayment ran, and is reported by onWebViewClosed.
     */
    private var hasPaymentSucceed = false

    private lateinit var userCredentialsStateInternal: MutableStateFlow<UserCredentials>
    lateinit var userCredentialsState: StateFlow<UserCredentials>

    /**
     * Таймер который считает сколько осталось до автоматического закрытия фрагмента.
     */
    private var timer: CountDownTimer? = null

    /**
     * Поток событий об автоматическом закрытии фрагмента.
     */
    private val shouldCloseFragment = MutableStateFlow(false)

    /**
     * Стейт события об автоматическом закрытии фрагмента.
     */
    val shouldCloseFragmentState = shouldCloseFragment.asStateFlow()

    /**
     * Флаг, который обозначает, видимый ли фрагмент в данный момент.
     */
    var isFragmentVisible = false

    /**
     * Set by the timer's onFinish when the fragment is hidden, and cleared by
     * setFragmentVisibility once the deferred close has been emitted.
     */
    var hasTimerEndedWhileFragmentNotVisible = false

    init {
        // Both fields start null, so collectors see empty credentials until updateCredentials
        // finishes.
        userCredentialsStateInternal = MutableStateFlow(
            UserCredentials(jwt = null, userId = null)
        )
        // The public StateFlow is the same instance as the mutable one, exposed only through the
        // read-only type.
        userCredentialsState = userCredentialsStateInternal
    }

    fun updateCredentials() {
        viewModelScope.launch {
            // The token is fetched on the IO dispatcher, and the coroutine resumes on
            // viewModelScope's dispatcher before the state is updated.
            val jwt = withContext(Dispatchers.IO) {
                draneVik.getToken()
            }

            // The user id is read from the authorization state at that moment, after the token
            // arrives; it is null when no user is authorized.
            val userId = authorizationManager.authorizedUser.value?.userId?.toString()

            // Обновляем StateFlow с актуальными данными
            userCredentialsStateInternal.update {
                UserCredentials(jwt = jwt, userId = userId)
            }
        }
    }

    fun onSuccessPayment(productCode: String) {
        viewModelScope.launch {
            val result = subscriptionsStateHolder.onSuccessPayment(productCode)
            // Only a DataState.Success is used. For any other result, or when no subscription in
            // the payload has this productCode, subscription is null and nothing is tracked.
            val subscription = (result as? DataState.Success<ImmutableList<PaidSubscriptionNew>>)
                ?.payload
                ?.firstOrNull { it.productCode == productCode }
            val amount = subscription?.amount
            // Tracking needs both a matching subscription and a non-null amount.
            if (subscription != null && amount != null) {
                subscriptionsTracker.onSuccessPayment(subscription, amount)
            }
        }
        // Set synchronously, outside the coroutine, so onWebViewClosed reports success even if the
        // state holder call has not finished yet.
        hasPaymentSucceed = true
        backRouter.back()
    }

    fun onWebViewClosed() {
        // Sends true only when onSuccessPayment ran earlier in this view model's lifetime.
        screenResultDispatcher.dispatchResult(PaymentResult(hasPaymentSucceed))
    }


    /**
     * Стартует таймер который скажет когда пора автоматически закрывать фрагмент с оплатой.
     */
    fun startCloseTimer() {
        // The timer runs for 900000 ms and ticks every 1000 ms. Ticks do nothing, so only onFinish
        // matters.
        timer = object : CountDownTimer(TIMER_DURATION_MS, TIMER_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Whether the fragment is visible is decided when the timer finishes, not when it
                // starts.
                if (isFragmentVisible) {
                    screenResultDispatcher.dispatchResult(
                        PaymentAutoCloseResult(isAutoCloseResult = true)
                    )
                    shouldCloseFragment.value = true
                } else {
                    hasTimerEndedWhileFragmentNotVisible = true
                }
            }
        }.start()
    }

    /**
     * Отменяет таймер.
     */
    fun cancelTimer() {
        // Cancelling before the timer finishes prevents onFinish. Clearing the reference makes
        // repeated calls no-ops.
        timer?.cancel()
        timer = null
    }

    /**
     * Устанавливает видимость фрагмента для последующих расчетов.
     */
    fun setFragmentVisibility(isVisible: Boolean) {
        isFragmentVisible = isVisible
        // Example: the timer finishes while the fragment is hidden, setting the flag. A later
        // setFragmentVisibility(true) emits the close and clears the flag, so the close fires
        // once. This path sets shouldCloseFragment without dispatching PaymentAutoCloseResult.
        if (isVisible && hasTimerEndedWhileFragmentNotVisible) {
            shouldCloseFragment.value = true
            hasTimerEndedWhileFragmentNotVisible = false
        }
    }


    /**
     * Each field is null until updateCredentials has run, and userId also stays null when no user
     * is authorized.
     */
    data class UserCredentials(
        val jwt: String? = null,
        val userId: String? = null,
    )

    companion object {
        /**
         * Время показа фрагмента.
         */
        private val TIMER_DURATION_MS = TimeUnit.MINUTES.toMillis(15)

        /**
         * Время в точках когда мы получаем события о тике счетчика таймера.
         */
        private val TIMER_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1)
    }

}
