/*
 * Checks the payment or renewal outcome for one product code taken from saved state, then shows a
 * message and routes the user. subscriptionsStatusCheck starts the flow. In recovery mode it first
 * calls recoverSubscription and stops if that fails. It then loads the subscription list off the
 * main thread and passes it to handlePayStatus. handlePayStatus finds the matching subscription
 * and calls completeActivation or cancelActivation. Both of those test isFromPlayer before
 * isRecover, and every path they take ends in a router call.
 */
package ru.renritec.tv.feature.payment.statuscheck.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.common.popup.showSubscriptionMessageWithAnalytics
import ru.renritec.tv.feature.payment.statuscheck.navigation.StatusCheckRouter
import ru.renritec.uikit.R

internal class StatusCheckViewModel(
    private val router: StatusCheckRouter,
    private val paidSubscriptionsRepository: PaidSubscriptionsRepository,
    private val resourceProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val paidSubscriptionsController: PaidSubscriptionsController,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    savedStateHandler: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * A missing argument becomes an empty string. It then matches only a subscription with an
     * empty product code, so a missing argument usually leads to the general error screen in
     * handlePayStatus.
     */
    private val productCode = savedStateHandler.get<String>("arg_product_code").orEmpty()
    /**
     * Missing flags default to false, so a screen opened without arguments follows the plain
     * purchase path.
     */
    val isFromPlayer = savedStateHandler.get<Boolean>("arg_is_from_player") ?: false
    private val isRecover = savedStateHandler.get<Boolean>("arg_is_recover") ?: false
    private val videoId: String? = savedStateHandler.get<String>("arg_video_id")

    /**
     * Each call starts a separate status check. Calling it twice, or also calling
     * subscriptionsStatusCheck directly, runs the whole flow twice.
     */
    fun init() {
        subscriptionsStatusCheck()
    }

    fun onBackClick() {
        router.closeFullScreenFragment()
    }

    fun subscriptionsStatusCheck() {
        viewModelScope.launch {
            // The renewal click is tracked and the recovery request finishes before the list is
            // fetched, so the fetched list already reflects the recovery.
            if (isRecover) {
                subscriptionPaymentEventTracker.onClickRenewButtonOnInactiveSubscriptionCard(
                    productCode
                )
                val result = withContext(Dispatchers.IO) {
                    paidSubscriptionsRepository.recoverSubscription(productCode)
                }

                when (result) {
                    is DataState.Success -> subscriptionPaymentEventTracker.onSuccessSubscriptionRenewal(
                        productCode
                    )

                    is DataState.Error -> {
                        val message = resourceProvider.getString(R.string.subscription_recover_error)
                        popupNotificationManager.showSubscriptionMessageWithAnalytics(
                            text = message,
                            tracker = subscriptionPaymentEventTracker
                        )
                        // After a failed recovery the screen closes and the return skips the
                        // status check, so handlePayStatus never runs.
                        router.closeFullScreenFragment()
                        return@launch
                    }
                }
            }
            val result = withContext(Dispatchers.IO) {
                paidSubscriptionsRepository.getSubscriptionsNew()
            }
            // A failed load becomes an empty list, and handlePayStatus turns that into the general
            // error screen.
            val subs = when (result) {
                is DataState.Error -> persistentListOf()
                is DataState.Success -> result.payload
            }
            handlePayStatus(subs)
        }
    }

    fun handlePayStatus(subs: ImmutableList<PaidSubscriptionNew>) {
        if (subs.isEmpty()) {
            router.toGeneralError()
            return
        }
        // Only the first subscription with the requested product code is used, and any later
        // duplicates are ignored.
        val subscription = subs.firstOrNull { it.productCode == productCode }
        if (subscription == null) {
            router.toGeneralError()
            return
        }
        // Recovery has already succeeded by this point, so isActive is not checked. For example,
        // an inactive matching subscription still leads to completeActivation when isRecover is
        // true.
        if (isRecover) {
            completeActivation(subscription)
            return
        }
        if (subscription.isActive) {
            completeActivation(subscription)
        } else {
            cancelActivation()
        }
    }

    /**
     * Because isFromPlayer is tested first, a recovery started from the player shows the
     * completion popup and reopens the player. It does not show the recovery notification or
     * refresh the cache. The other two branches refresh cached subscriptions before notifying.
     */
    fun completeActivation(subscription: PaidSubscriptionNew) {
        when {
            isFromPlayer -> {
                subscriptionPaymentEventTracker.onSuccessSubscription(subscription.name)

                val message = resourceProvider.getString(R.string.subscription_complete)
                popupNotificationManager.showSubscriptionMessageWithAnalytics(
                    text = message,
                    tracker = subscriptionPaymentEventTracker
                )
                router.openPlayerAfterSubscriptionSuccess()
            }

            isRecover -> {
                val recoverSuccess =
                    resourceProvider.getString(R.string.subscription_recover)
                // The cache is refreshed before the notification is shown and the screen is
                // closed.
                paidSubscriptionsController.updateSubscriptionsFromCache()
                paidSubscriptionsController.showSubscriptionNotification(recoverSuccess)
                router.closeFullScreenFragment()
            }

            else -> {
                subscriptionPaymentEventTracker.onSuccessSubscription(subscription.name)

                val subscriptionSuccessMessage =
                    resourceProvider.getString(R.string.subscription_complete)
                paidSubscriptionsController.updateSubscriptionsFromCache()
                paidSubscriptionsController.showSubscriptionNotification(
                    subscriptionSuccessMessage
                )
                router.closeFullScreenFragment()
            }
        }
    }

    /**
     * Uses the same branch order as completeActivation. The player flow shows a failure popup and
     * closes, recovery shows a retry message and closes, and a plain purchase opens the general
     * error screen instead of closing.
     */
    fun cancelActivation() {
        when {
            isFromPlayer -> {
                val message = resourceProvider.getString(R.string.subscription_payment_fail)
                popupNotificationManager.showSubscriptionMessageWithAnalytics(
                    text = message,
                    tracker = subscriptionPaymentEventTracker
                )
                router.closeFullScreenFragment()
            }

            isRecover -> {
                val cancelActivationError = resourceProvider.getString(
                    R.string.subscription_recover_try_again_error
                )
                paidSubscriptionsController.showSubscriptionNotification(cancelActivationError)
                router.closeFullScreenFragment()
            }

            else -> {
                // This is the only failure branch that leaves the screen through an error route
                // rather than closing the fragment.
                router.toGeneralError()
            }
        }
    }

    companion object
}
