/*
 * Drives a bottom-sheet popup about subscription conditions: it turns the authorization state into
 * an optional message resource for the popup, and handles its button. On a click it records
 * analytics and then branches. A logged-in user with a linked phone is sent to a payment web view.
 * Anyone else has the entry point string mapped to a purchase flow, which runs in the application
 * scope. Both branches end by calling the caller's onFinish.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions

import ru.renritec.main.feature.paidsubscriptions.presentation.analytics.SubscriptionsTracker
import androidx.lifecycle.viewModelScope
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.util.createPaymentWebViewUrl
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint
import ru.renritec.multiplatform.thememode.ThemeModeDelegate

/**
 * The application scope passed in outlives this view model and is only used for the purchase flow,
 * so that flow is not cancelled together with viewModelScope.
 */
internal class SubscriptionConditionsPopupViewModel(
    private val subscriptionsRouter: SubscriptionsRouter,
    private val subscriptionsTracker: SubscriptionsTracker,
    private val themeModeDelegate: ThemeModeDelegate,
    private val hostProvider: RenritecHostProvider,
    private val authorizationManager: AuthorizationManager,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val coreFeatureProvider: CoreFeatureProvider,
    private val paidSubscriptionsInteractor: PaidSubscriptionsInteractor,
    private val applicationScope: CoroutineScope,
    private val linkRouter: LinkRouter,
) : BaseBottomSheetPopupViewModel() {

    /**
     * Recomputed on each authorizedUser emission and starts as null. Sharing stays active for 5000
     * ms after the last collector leaves, so a quick resubscribe does not restart the mapping.
     */
    val messageResId: StateFlow<Int?> = authorizationManager.authorizedUser
        .map { authInfo ->
            when {
                // Login is checked before the phone, so a logged-out user always gets the
                // authorization message, whatever authInfo holds.
                authorizationManager.isLoggedIn(false).not() -> {
                    R.string.payment_authorization_required
                }

                // Only reached when logged in; a null authInfo also counts as having no phone.
                authInfo?.linkedPhone == null -> {
                    R.string.payment_please_bind_phone_number
                }

                else -> {
                    // Null means no blocking message: the user is logged in and has a linked
                    // phone.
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
     * The entry point string is a name matched exactly below; onFinish is suspending and runs
     * inside the launched coroutine.
     */
    fun onButtonClick(
        productCode: String,
        buttonText: String,
        entryPointDefinitionString: String?,
        onFinish: suspend () -> Unit
    ) {
        // Runs in viewModelScope, so clearing the view model before this finishes also skips
        // onFinish.
        viewModelScope.launch {
            subscriptionsTracker.trackButtonClick(productCode, buttonText)

            // Re-reads the current state instead of using messageResId, and calls isLoggedIn with
            // its default argument rather than false.
            val authorizedUser = authorizationManager.isLoggedIn()
                && authorizationManager.authorizedUser.value?.linkedPhone != null

            if (authorizedUser) {
                // The URL depends on the host, the product, the current night-mode flag and the
                // shop id feature value.
                val url = createPaymentWebViewUrl(
                    hostProvider,
                    productCode,
                    themeModeDelegate.isNightMode,
                    coreFeatureProvider.shopIdPaymentWebView
                )
                subscriptionsRouter.toPayment(
                    url = url,
                    productCode = productCode,
                )
            } else {
                // Case-sensitive exact match, e.g. "MyDownloads" gives MyDownloads, while
                // "mydownloads" or a null string gives null.
                val subscriptionEntryPointDefinition: EntryPointDefinition? = when (entryPointDefinitionString) {
                    "BackgroundPlaybackPopup" -> SubscriptionEntryPoint.BackgroundPlaybackPopup
                    "VideoSubscriptionStub" -> SubscriptionEntryPoint.VideoSubscriptionStub
                    "MyDownloads" -> SubscriptionEntryPoint.MyDownloads
                    "PlaylistSubscriptionButton" -> SubscriptionEntryPoint.PlaylistSubscriptionButton
                    "SkipIntroAndTitlesPopup" -> SubscriptionEntryPoint.SkipIntroAndTitlesPopup
                    "VideoDownloadButton" -> SubscriptionEntryPoint.VideoDownloadButton
                    "VideoAdvert" -> SubscriptionEntryPoint.VideoAdvert
                    "PopupDeeplinkPremiumPaymentFlow" -> SubscriptionEntryPoint.PopupDeeplinkPremiumPaymentFlow
                    "PopupDeeplinkPremiumPurchase" -> SubscriptionEntryPoint.PopupDeeplinkPremiumPurchase
                    else -> null
                }
                // Only the two deeplink entry points pass without a report; every other value,
                // null included, logs the auth state and records an IllegalStateException, and
                // execution still continues.
                if (subscriptionEntryPointDefinition == SubscriptionEntryPoint.PopupDeeplinkPremiumPurchase ||
                    subscriptionEntryPointDefinition == SubscriptionEntryPoint.PopupDeeplinkPremiumPaymentFlow
                ) {
                    //как есть
                } else {
                    CrashlyticsLogger.log(
                        "SubscriptionConditionsPopupViewModel:authorizedUser = ${authorizationManager.authorizedUser.value}" +
                            "isLoggedIn() = ${authorizationManager.isLoggedIn(true)}" +
                            ",kmp linkedPhone = ${authorizationManager.authorizedUser.value?.linkedPhone}"
                    )
                    CrashlyticsLogger.recordException(
                        IllegalStateException("SubscriptionConditionsPopupViewModel.onButtonClick: nothing to do with such subscription entry point when unauthorized ($subscriptionEntryPointDefinition)")
                    )
                }
                // With a null entry point no purchase flow is started and the click only ends in
                // onFinish.
                if (subscriptionEntryPointDefinition != null) {
                    // Launched without joining, so onFinish below does not wait for the purchase
                    // flow to finish.
                    applicationScope.launch {
                        paidSubscriptionsInteractor.launchPurchaseFlow(
                            subscriptionEntryPointDefinition,
                            EntryPointArgs(productCode)
                        )
                    }
                }
            }

            // Called in both branches, after navigation or after the purchase flow has been
            // launched.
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
