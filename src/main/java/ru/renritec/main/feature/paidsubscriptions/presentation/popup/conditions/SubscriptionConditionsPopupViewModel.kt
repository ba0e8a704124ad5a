package ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions

import analytics.SubscriptionsTracker
import androidx.lifecycle.viewModelScope
import authorization.AuthorizationManager
import features.FeatureProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import paymenturl.PaymentUrlFactory
import routing.LinkRouter
import routing.SubscriptionsRouter
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.universaldialog.main.UniversalDialogViewModel
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import subscription.EntryPointDefinition
import subscription.EntryPointDefinitions
import subscription.PaymentParams
import theme.ThemeModeDelegate

internal class SubscriptionConditionsPopupViewModel(
    private val subscriptionsRouter: SubscriptionsRouter,
    private val subscriptionsTracker: SubscriptionsTracker,
    private val themeModeDelegate: ThemeModeDelegate,
    private val hostProvider: RenritecHostProvider,
    private val authorizationManager: AuthorizationManager,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val coreFeatureProvider: FeatureProvider,
    private val paidSubscriptionsInteractor: PaidSubscriptionsInteractor,
    private val applicationScope: CoroutineScope,
    private val linkRouter: LinkRouter,
) : UniversalDialogViewModel() {

    /**
     * Null means no condition blocks payment. Null is also the value before the first auth
     * emission.
     */
    val messageResId: StateFlow<Int?> = authorizationManager.authorizationInfoFlow()
        .map { authInfo ->
            when {
                // Login is checked before the phone, so a logged-out user always gets the
                // authorization message, whatever authInfo holds.
                authorizationManager.isLoggedIn(false).not() -> {
                    R.string.payment_authorization_required
                }

                authInfo?.linkedPhone == null -> {
                    R.string.payment_please_bind_phone_number
                }

                else -> {
                    null
                }
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(SubscriptionConditionButton),
            null,
        )

    /**
     * Tracks the click, then opens payment or hands off to the entry-point flow.
     */
    fun onButtonClick(
        productCode: String,
        buttonText: String,
        entryPointDefinitionString: String?,
        onFinish: suspend () -> Unit
    ) {
        viewModelScope.launch {
            subscriptionsTracker.trackButtonClick(productCode, buttonText)

            // Reads the current auth value once instead of collecting the flow. Both a login and a
            // linked phone are required to go straight to payment.
            val authorizedUser = authorizationManager.checkAuthorized()
                && authorizationManager.authorizationInfoFlow().value?.linkedPhone != null

            if (authorizedUser) {
                val url = PaymentUrlFactory.create(
                    "webview-premium",
                    hostProvider,
                    productCode,
                    themeModeDelegate.isDarkTheme(),
                    coreFeatureProvider.getPlatformVersion()
                )
                subscriptionsRouter.toPayment(
                    url = url,
                    promocode = productCode,
                )
            } else {
                // Unknown or null strings map to null, which skips startPayment entirely.
                val subscriptionEntryPointDefinition: EntryPointDefinition? = when (entryPointDefinitionString) {
                    "BackgroundPlaybackPopup" -> EntryPointDefinitions.BackgroundPlaybackPopupEntryPoint
                    "VideoSubscriptionStub" -> EntryPointDefinitions.VideoSubscriptionStubEntryPoint
                    "MyDownloads" -> EntryPointDefinitions.MyDownloadsEntryPoint
                    "PlaylistSubscriptionButton" -> EntryPointDefinitions.PlaylistSubscriptionButtonEntryPoint
                    "SkipIntroAndTitlesPopup" -> EntryPointDefinitions.SkipIntroAndTitlesPopupEntryPoint
                    "VideoDownloadButton" -> EntryPointDefinitions.VideoDownloadButtonEntryPoint
                    "VideoAdvert" -> EntryPointDefinitions.VideoAdvertEntryPoint
                    "PopupDeeplinkPremiumPaymentFlow" -> EntryPointDefinitions.PremiumPaymentFlowGroup.PremiumPaymentFlowEntryPoint
                    "PopupDeeplinkPremiumPurchase" -> EntryPointDefinitions.PremiumPurchaseGroup.PremiumPurchaseEntryPoint
                    else -> null
                }
                // Only the two deeplink premium entry points are expected to arrive here
                // unauthorized. Any other value, including null, is logged with auth state and
                // recorded as a non-fatal exception. A non-null entry point still starts payment
                // below.
                if (subscriptionEntryPointDefinition == EntryPointDefinitions.PremiumPurchaseGroup.PremiumPurchaseEntryPoint ||
                    subscriptionEntryPointDefinition == EntryPointDefinitions.PremiumPaymentFlowGroup.PremiumPaymentFlowEntryPoint
                ) {
                    //как есть
                } else {
                    CrashlyticsLogger.log(
                        "SubscriptionConditionsPopupViewModel:authorizedUser = ${authorizationManager.authorizationInfoFlow()}" +
                            "isLoggedIn() = ${authorizationManager.isLoggedIn(true)}" +
                            ",kmp linkedPhone = ${authorizationManager.authorizationInfoFlow().value?.linkedPhone}"
                    )
                    CrashlyticsLogger.recordException(
                        IllegalStateException("SubscriptionConditionsPopupViewModel.onButtonClick: nothing to do with such subscription entry point when unauthorized ($subscriptionEntryPointDefinition)")
                    )
                }
                if (subscriptionEntryPointDefinition != null) {
                    // Launched in applicationScope rather than viewModelScope, so startPayment is
                    // not cancelled when this view model is cleared. onFinish does not wait for
                    // it.
                    applicationScope.launch {
                        paidSubscriptionsInteractor.startPayment(
                            subscriptionEntryPointDefinition,
                            PaymentParams(productCode)
                        )
                    }
                }
            }

            // Runs on every path, after routing to payment or after queuing startPayment.
            onFinish()
        }
    }

    companion object {
        /**
         * Задержка остановки подписки на поток авторизации после ухода последнего подписчика.
         */
        private const val SubscriptionConditionButton = 5000L //ms
    }
}
