/*
 * Runs a payment transaction in a dialog. onCreateView reads TransactionArgs from the
 * "TRANSACTION_ARGS" argument and, on the view model's first use, takes one of two paths. In the
 * promo path it completes the promo interactor's pending result with the chosen payment. Otherwise
 * it subscribes to payment events and starts the transaction. Redirect events open
 * RedirectActivity, whose result calls handleResult. When the dialog is dismissed in the success
 * state, it tracks analytics, refreshes the subscription, hides the bottom sheet and may open the
 * purchase deeplink.
 */
package ru.renritec.main.feature.payment.presentation.bottomsheet.transaction

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import analyticsevents.AnalyticsEvent
import analyticsevents.ClickEvent

import displaystrategy.DisplayStrategyResolver

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import navigationcommands.BottomSheetVisibilityCommand

import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.utils.coroutines.events.launchCollect
import ru.renritec.multiplatform.shared.payment.domain.PaymentMethodType
import ru.renritec.multiplatform.shared.promocode.domain.NewCardPayment
import ru.renritec.multiplatform.shared.promocode.domain.SavedCardPayment
import ru.renritec.multiplatform.shared.promocode.domain.SbpPayment

import purchasesource.AdDisablingSource
import purchasesource.ContentPurchaseSource
import purchasesource.ContinueWatchingSource
import purchasesource.DeeplinkPurchaseSource

import screen.EmptyScreen
import screen.Screen
import screenprovider.CurrentScreenProvider

import transactionstatus.TransactionStatus

internal class TransactionFragment : MainUniversalDialogFragment(), CurrentScreenProvider {

    /**
     * The factory comes from dependency, so the first read of viewModel also builds the dependency
     * graph.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { viewModels<TransactionViewModel> { dependency.viewModelFactory }.value }

    /**
     * Зависимости фрагмента.
     */
    private val dependency: TransactionDependency by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // requireContext throws if the fragment is not attached.
        val component = PaymentFeatureComponent.get(requireContext())
        getTransactionFeatureComponentFactory(
            paymentFeatureDependency = component.paymentFeatureDependency,
            dialog = this
        )
    }

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is not inspected; every return from the redirect calls handleResult.
        viewModel.handleResult()
    }

    override val currentScreen: Screen
        get() = viewModel.currentScreen ?: EmptyScreen

    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategyResolver.create()

    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        TransactionWidget(
            viewModel = viewModel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each redirect URL is consumed once from the channel and opened in RedirectActivity.
        viewModel.redirectEvent.channel
            .receiveAsFlow()
            .launchCollect(lifecycleScope) { redirectUrl -> resultLauncher.launch(RedirectActivity.getIntent(url = redirectUrl, context = requireContext())) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a dismissal in TransactionSuccessState does extra work; any other state just
        // dismisses.
        if (viewModel.state.asStateFlow().value is TransactionSuccessState) {
            // Analytics need the product code, but the refresh, sheet hiding and deeplink below
            // run even when it is null.
            val productCode = viewModel.args?.productCode
            if (productCode != null) {
                val analytics = viewModel.analytics
                val screenName = analytics.screenTracker.currentScreen.name
                val source = analytics.purchaseSourceStore.source
                val successEvent = AnalyticsEvent("subscription", "success", productCode)
                // The purchase source picks the follow-up event: AdDisablingSource gives the
                // watch_without_ad click, and any other source gives the smotret click event.
                val nextEvent = if (source is AdDisablingSource) {
                    ClickEvent("button_click", "prodolzhit_prosmotr", "reklama_otkluchena", "purchase", screenName = screenName)
                    AnalyticsEvent("watch_without_ad", "click")
                } else {
                    ClickEvent("button_click", "smotret", "podpiska_oformlena", "purchase", screenName = screenName)
                }
                // The success and follow-up events are tracked together in one call, success
                // first.
                analytics.track(successEvent, nextEvent)
                // ContinueWatchingSource adds a separate continue_watching click on top of the
                // events above.
                if (source is ContinueWatchingSource) {
                    analytics.track(AnalyticsEvent("continue_watching", "click"))
                }
            }
            // Launched in the view model's scope rather than the fragment's lifecycleScope.
            viewModel.scope.launch { viewModel.refreshSubscription() }
            viewModel.router.navigate(BottomSheetVisibilityCommand(false))
            // Only deeplink and content purchase sources carry a deeplink; every other source
            // gives null.
            val deeplink = when (val purchaseSource = viewModel.purchaseSourceStore.source) {
                is DeeplinkPurchaseSource -> purchaseSource.deeplink
                is ContentPurchaseSource -> purchaseSource.deeplink
                else -> null
            }
            if (deeplink != null) {
                // A blank deeplink such as "  " is treated as absent and nothing is opened.
                val url = if (!deeplink.isBlank()) deeplink else null
                if (url != null) {
                    viewModel.deeplinkOpener.openDeeplinkUrl(url, true)
                }
            }
        }
        // super.onDismiss runs last, after the success handling, in both branches.
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        // requireNotNull throws if the argument is missing or is not a TransactionArgs.
        val args = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Tiramisu and later, the typed overload is used; older versions use the
                // deprecated call with an as? cast, so a wrong type yields null there as well.
                requireArguments().getParcelable("TRANSACTION_ARGS", TransactionArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>("TRANSACTION_ARGS") as? TransactionArgs
            }
        )
        // Аргументы передаются во ViewModel только при первом создании.
        if (viewModel.args == null) {
            // A non-null args marks the view model as started, so a recreated view skips this
            // block.
            viewModel.args = args
            val tariffCode = args.tariffCode
            val paymentMethodType = args.paymentMethodType
            val paymentMethodId = args.paymentMethodId
            val paymentToken = args.paymentToken
            val productCode = args.productCode
            val isPaymentNewCard = args.isPaymentNewCard
            if (args.promocode != null) {
                val sbp = PaymentMethodType.SBP
                // The payment choice is made in order. If paymentMethodType equals the SBP value,
                // SbpPayment is used even when a token is present. Next, a new card with a token
                // gives NewCardPayment. Otherwise a saved-card id is required.
                val paymentResult = if (paymentMethodType == sbp.value) {
                    SbpPayment(sbp.value)
                } else if (isPaymentNewCard && paymentToken != null) {
                    NewCardPayment(PaymentMethodType.CARD.value, paymentToken)
                } else {
                    if (paymentMethodId == null) {
                        // With no saved-card id, the state becomes an error and the view returns
                        // early: the pending result is not completed and awaitPromocodeTransaction
                        // is not launched.
                        viewModel.setState(TransactionResultState(TransactionStatus.ERROR))
                        return super.onCreateView(inflater, container, savedInstanceState)
                    }
                    SavedCardPayment(PaymentMethodType.CARD.value, paymentMethodId)
                }
                // A null deferred is skipped by the safe call, but the transaction is still
                // awaited.
                viewModel.promocodeInteractor.resultDeferred?.complete(paymentResult)
                viewModel.viewModelScope.launch { viewModel.awaitPromocodeTransaction(paymentMethodType) }
            } else {
                // Payment events are collected in the view model's scope, so the collection
                // outlives view recreation. It is started before startTransaction is launched.
                viewModel.paymentInteractor.events.channel
                    .receiveAsFlow()
                    .launchCollect(viewModel.viewModelScope) { event -> viewModel.onPaymentEvent(event, paymentMethodType) }
                viewModel.viewModelScope.launch {
                    viewModel.startTransaction(tariffCode, paymentMethodType, productCode, paymentToken, paymentMethodId)
                }
            }
        }

        // Both paths and the already-started case return the base dialog view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
