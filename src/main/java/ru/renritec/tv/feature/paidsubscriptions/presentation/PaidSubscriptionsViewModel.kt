/*
 * Drives a TV screen with a subscriptions tab and a saved payment cards tab, keeping all screen
 * data in one state flow that the UI collects. Events from the subscriptions controller trigger
 * reloads of subscriptions or cards, or show popups. A subscription click goes to a recover check,
 * a cancel alert or a payment flow, depending on the subscription's flags, the user's phone link
 * and saved cards. Card removal takes three steps: the card click opens a submenu, the submenu
 * result opens a delete alert, and the alert result deletes the card or reopens the submenu.
 * lastClickedCard carries the chosen card through these steps.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation

import android.view.Gravity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsEvent
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.common.popup.showSubscriptionMessageWithAnalytics
import ru.renritec.tv.feature.paidsubscriptions.R
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventTracker
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventsHandler
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter
import ru.renritec.tvsubmenu.submenu.payment.AlertScreenDeleteCardResult

/**
 * Implements DefaultLifecycleObserver so the screen can register it and have onResume report the
 * screen view.
 */
internal class PaidSubscriptionsViewModel(
    private val router: PaidSubscriptionsRouter,
    private val paidSubscriptionsRepository: PaidSubscriptionsRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paidSubscriptionsEventsHandler: PaidSubscriptionsEventsHandler,
    private val paidSubscriptionsNewEventTracker: PaidSubscriptionsEventTracker,
    private val submenuManager: SubmenuManager,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val popupNotificationManager: PopupNotificationManager,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val paidSubscriptionsController: PaidSubscriptionsController,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    private val pageLoadIdHolder: PageLoadIdHolder,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Holds the whole screen state; every change goes through this flow, either via viewState or
     * via update in showLoading.
     */
    private val viewStateFlow = MutableStateFlow(PaidSubscriptionsState())
    /**
     * The getter reads the current snapshot and the setter replaces it wholesale, so each
     * viewState.copy call builds the new state from the value read at that moment.
     */
    private var viewState: PaidSubscriptionsState
        get() = viewStateFlow.value
        set(value) = viewStateFlow.update { value }

    /**
     * Holds the coroutine that loads cards before payment navigation; onSubscriptionItemClick
     * ignores clicks while it is active, so repeated presses cannot start several navigations.
     */
    private var loadPaymentMethodsJob: Job? = null

    /**
     * Set when a card is opened in the submenu and read again when the delete alert answers;
     * cleared only after a delete attempt.
     */
    private var lastClickedCard: PaymentCard? = null

    /**
     * The three observers start before the controller is asked to refresh; the subscription list
     * itself arrives through controller events handled in observeController.
     */
    init {
        observeController()
        observeDeleteCardSubmenuButton()
        observeCardDeleteAlertButton()
        paidSubscriptionsController.updateSubscriptions()
    }

    /**
     * Runs on every resume, not only the first, so returning from another screen is counted as a
     * new showing.
     */
    override fun onResume(owner: LifecycleOwner) {
        paidSubscriptionsNewEventTracker.onScreenShown()
    }

    internal fun observeViewState(): StateFlow<PaidSubscriptionsState> = viewStateFlow.asStateFlow()

    /**
     * Also called after a card deletion to reload cards. Clearing the remembered product code
     * first means no subscription stays marked as selected after a tab change; the page load id
     * grows by one on every call, including reselecting the same tab.
     */
    internal fun onTabSelected(selectedTab: SubscriptionTab) {
        clearLastProductCode()
        if (selectedTab == SubscriptionTab.PAYMENT_METHODS) {
            updatePaymentMethods()
        }
        viewState = viewState.copy(
            selectedTab = selectedTab,
        )
        pageLoadIdHolder.increment()
    }

    internal fun toVijuShowcase() = router.toVijuShowcase()

    internal fun onBackClick() {
        router.back()
    }

    /**
     * Flags are checked in order: recover wins over cancel, so a subscription with both set goes
     * to the status check. Example: recover false and cancel true opens the cancel alert with the
     * subscription name in its text. With both false, the payment flow starts. The product code is
     * remembered before any routing.
     */
    internal fun onSubscriptionItemClick(subscription: PaidSubscriptionNew) {
        val job = loadPaymentMethodsJob
        if (job?.isActive == true) return
        onSubscriptionClickedRemember(productCode = subscription.productCode)
        subscriptionPaymentEventTracker.onClickPaidSubscriptionInProfile(
            name = subscription.name,
            amount = subscription.amount
        )
        when {
            subscription.recover -> {
                router.toStatusCheckScreen(
                    productCode = subscription.productCode,
                    isFromPlayer = false,
                    isRecover = true
                )
            }

            subscription.cancel -> {
                subscriptionPaymentEventTracker.onClickManageButtonOnActiveSubscriptionCard(
                    name = subscription.name
                )
                router.toCancelsubscriptionAlert(
                    text = resourcesProvider.getString(
                        R.string.cancel_subscription_title,
                        subscription.name
                    ),
                )
            }

            else -> {
                handlePaymentNavigation(subscription = subscription)
            }
        }
    }

    /**
     * A user who is null or has no linked phone goes to phone binding; with a linked phone, no
     * saved cards leads to QR payment, and one or more cards lead to the payment variant choice.
     */
    private fun handlePaymentNavigation(subscription: PaidSubscriptionNew) {
        loadPaymentMethodsJob = viewModelScope.launch {
            val paymentMethods = paymentMethodsRepository.getSavedCards().cards
            val user = authorizationManager.authorizedUserValue
            if (user?.isPhoneLinked() == true) {
                if (paymentMethods.isEmpty()) {
                    router.toQrPayScreen(
                        title = subscription.name,
                        subtitle = subscription.description,
                        productCode = subscription.productCode,
                        tariffCode = subscription.tariffCode,
                        isFromPlayer = false,
                        isRecover = false
                    )
                } else {
                    // Here the subtitle is descriptionTv and the QR subtitle is description, while
                    // the QR-only screen uses description as its subtitle.
                    router.toChoosePaymentVariantScreen(
                        qrTitle = subscription.name,
                        subtitle = subscription.descriptionTv,
                        qrPaySubtitle = subscription.description,
                        productCode = subscription.productCode,
                        tariffCode = subscription.tariffCode,
                    )
                }
            } else {
                router.toPhoneBindingScreen(
                    subscription = subscription
                )
            }
        }
    }

    /**
     * Remembers the card so the later delete result can find its payment id. The submenu holds a
     * single item describing this card. It is also called again when the delete alert is declined,
     * so both analytics events fire again then.
     */
    internal fun toPaymentMethod(item: PaymentCard) {
        lastClickedCard = item
        subscriptionPaymentEventTracker.onClickExistingCardOnPaymentMethodsScreen()
        subscriptionPaymentEventTracker.onShowManageCardBottomSheet()
        val submenu = Submenu(
            title = resourcesProvider.getString(R.string.submenu_title),
            items = listOf(
                SubmenuItem.BankCardData(
                    isMainCard = item.isMain,
                    bankLogoUrl = item.bankLogo,
                    backgroundColor = item.backgroundColor,
                    cardTypeLogoUrl = item.cardTypeLogo,
                    cardLastNumbers = item.last4
                )
            )
        )
        submenuManager.showSubmenu(submenu)
    }

    /**
     * Запоминает код продукта последней нажатой подписки
     * */
    private fun onSubscriptionClickedRemember(productCode: String?) {
        viewState = viewState.copy(lastSelectedProductCode = productCode)
    }

    private fun clearLastProductCode() {
        viewState = viewState.copy(lastSelectedProductCode = null)
    }

    /**
     * Only a BankCardData result leads to the delete alert; the tag passed there comes back in the
     * alert result so observeCardDeleteAlertButton can tell its own requests apart.
     */
    private fun observeDeleteCardSubmenuButton() {
        submenuManager.observeResults(viewModelScope) { result ->
            when (result) {
                is SubmenuItem.BankCardData -> {
                    subscriptionPaymentEventTracker.onClickDeleteOnManageCardSideMenu()
                    router.toDeleteCardScreen(
                        screenTag = PAID_SUBSCRIPTIONS_VIEW_MODEL_TAG,
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Results from other screens or with another request tag are ignored. A confirmed alert
     * deletes the remembered card; a declined one reopens the submenu for the same card, or does
     * nothing if none is remembered.
     */
    private fun observeCardDeleteAlertButton() {
        screenResultDispatcher.observe(viewModelScope) { result ->
            if (result is AlertScreenDeleteCardResult && result.requestObject == PAID_SUBSCRIPTIONS_VIEW_MODEL_TAG) {
                if (result.success) {
                    viewModelScope.launch {
                        showLoading(show = true)
                        val paymentId = lastClickedCard?.paymentId ?: return@launch
                        // deleteCard returns whether it succeeded, which picks the popup text.
                        // onTabSelected then reloads the cards, and that reload clears the loading
                        // flag.
                        val res = paymentMethodsRepository.deleteCard(paymentMethodId = paymentId)
                        showNotificationOnDeleteCardComplete(success = res)
                        lastClickedCard = null
                        onTabSelected(selectedTab = SubscriptionTab.PAYMENT_METHODS)
                    }
                } else {
                    lastClickedCard?.let(::toPaymentMethod)
                }
            }
        }
    }

    /**
     * Uses update on the current value, so only isLoading changes and the other fields stay as
     * they are at that moment.
     */
    private fun showLoading(show: Boolean) {
        viewStateFlow.update { it.copy(isLoading = show) }
    }

    internal fun onSubscriptionShown() {
        paidSubscriptionsEventsHandler.onSubscriptionsShown()
    }

    internal fun onMoreSubscriptionShown() {
        paidSubscriptionsEventsHandler.onMoreSubscriptionsShown()
    }

    /**
     * The popup sits at the bottom end corner, and the same message text is sent to analytics.
     */
    private fun showNotificationOnDeleteCardComplete(success: Boolean) {
        val message = if (success) {
            resourcesProvider.getString(R.string.success_card_deleted)
        } else {
            resourcesProvider.getString(R.string.failure_card_deleted)
        }
        popupNotificationManager.showAlertNotification(
            message = message,
            gravity = Gravity.END or Gravity.BOTTOM,
        )
        subscriptionPaymentEventTracker.onShowSubscriptionMessageInProfile(message = message)
    }

    /**
     * Collects for the life of viewModelScope and maps each controller event to a reload or a
     * popup; each reload launches its own coroutine, so a slow one does not hold up later events.
     */
    private fun observeController() {
        viewModelScope.launch {
            paidSubscriptionsController.paidSubsEventsFlow().collect { event ->
                when (event) {
                    PaidSubscriptionsEvent.CachedSubscriptions -> updateSubscriptionsFromCache()
                    is PaidSubscriptionsEvent.SubscriptionNotification -> showSubscriptionNotification(
                        text = event.text
                    )

                    PaidSubscriptionsEvent.Subscriptions -> updateSubscriptions()
                    PaidSubscriptionsEvent.PaymentMethods -> updatePaymentMethods()

                }
            }
        }
    }

    private fun showSubscriptionNotification(text: String) {
        popupNotificationManager.showSubscriptionMessageWithAnalytics(
            text = text,
            tracker = subscriptionPaymentEventTracker,
        )
    }

    /**
     * Uses the repository's cached list without a request and clears any loading flag left by an
     * earlier reload.
     */
    private fun updateSubscriptionsFromCache() {
        viewModelScope.launch {
            val subscriptions = paidSubscriptionsRepository.cachedSubscriptions
            viewState = viewState.copy(
                subscriptions = subscriptions,
                isLoading = false,
            )
        }
    }

    /**
     * Fetches on the IO dispatcher. An error yields an empty list, so the previous subscriptions
     * are replaced rather than kept, and loading is cleared on both outcomes.
     */
    fun updateSubscriptions() {
        viewModelScope.launch {
            showLoading(true)
            val subscriptions =
                when (val result = withContext(Dispatchers.IO) {
                    paidSubscriptionsRepository.getSubscriptionsNew()
                }) {
                    is DataState.Error -> persistentListOf()
                    is DataState.Success -> result.payload
                }

            viewState = viewState.copy(
                subscriptions = subscriptions,
                isLoading = false,
            )
        }
    }

    /**
     * Loads saved cards on the IO dispatcher and replaces paymentCards with the result, clearing
     * the loading flag afterwards.
     */
    fun updatePaymentMethods() {
        viewModelScope.launch {
            showLoading(true)
            val subscriptions = withContext(Dispatchers.IO) {
                paymentMethodsRepository.getSavedCards().cards
            }
            viewState = viewState.copy(
                paymentCards = subscriptions,
                isLoading = false,
            )
        }
    }

    companion object {
        /**
         * Sent as the screen tag to the delete alert and compared with the result's requestObject.
         */
        private const val PAID_SUBSCRIPTIONS_VIEW_MODEL_TAG = "PAID_SUBSCRIPTIONS_VIEW_MODEL"
    }
}
