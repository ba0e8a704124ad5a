/*
 * Shows the payment-method choice as a dialog and starts the matching flow once per view model.
 * onCreate hands the launch args to the view model: with a promo code it activates the code and
 * waits for a promo payment, otherwise it loads payment methods for the tariff. onViewCreated
 * turns the view model's 3DS challenge and fallback events into activity launches through one
 * result launcher, whose result codes go back to the view model. Lifecycle commands go to the
 * router on create and destroy, and OpenDeeplink router commands are acted on only while the view
 * is started.
 */
package ru.renritec.main.feature.payment.presentation.bottomsheet.paymentform

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import displaystrategy.DisplayStrategyResolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import navigationcommands.LifecycleCommand

import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.navigation.args.PaymentFormArgs
import ru.renritec.multiplatform.core.utils.coroutines.events.launchCollect
import ru.renritec.multiplatform.shared.promocode.domain.PaymentCancelled

import screen.Screen
import screenprovider.CurrentScreenProvider

/**
 * Фрагмент выбора способа оплаты.
 */
internal class PaymentFormFragment : MainUniversalDialogFragment(), CurrentScreenProvider {

    /**
     * Аргументы запуска экрана.
     */
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        // Read on first access only; with NONE there is no locking, so it must be touched from one
        // thread.
        navArgs<PaymentFormArgs>().value
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory comes from dependency, so reading the view model also builds the dependency
        // graph. Because the view model outlives fragment recreation, it keeps args across
        // configuration changes.
        viewModels<PaymentFormViewModel> {
            dependency.viewModelFactory
        }.value
    }
    
    /**
     * Зависимости фрагмента.
     */
    private val dependency: PaymentFormDependency by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // requireContext throws if the fragment is not attached, so dependency must not be read
        // before attach.
        val component = PaymentFeatureComponent.get(requireContext())
        getPaymentFormFeatureComponentFactory(
            paymentFeatureDependency = component.paymentFeatureDependency,
            fragment = this
        )
    }
    
    /**
     * Контракт запуска ActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only OK and CANCELED are handled; any other result code is ignored.
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                viewModel.start3DsChallenge()
            }

            Activity.RESULT_CANCELED -> {
                viewModel.onCancelPayment()
            }
        }
    }
    
    /**
     * Delegates to the view model, so the reported screen follows its state.
     */
    override val currentScreen: Screen
        get() = viewModel.currentScreen

    /**
     * A new resolver is created on every read.
     */
    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategyResolver.create()

    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        PaymentFormWidget(
            viewModel = viewModel,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router gets ON_CREATE before any args work, paired with ON_DESTROY in onDestroy.
        viewModel.router.navigate(LifecycleCommand(Lifecycle.Event.ON_CREATE))
        val paymentArgs = args
        // Аргументы передаются во ViewModel только при первом создании.
        if (viewModel.args == null) {
            // A non-null args marks the view model as started, so a recreated fragment skips this
            // block.
            viewModel.args = paymentArgs
            val promocode = paymentArgs.promocode
            if (promocode != null) {
                // Loading is set before the async work starts, so the UI shows progress while
                // activation runs.
                viewModel.setState(PaymentFormLoading)
                // Activation runs on the IO dispatcher, while the await runs on the view model
                // scope's default dispatcher; both are launched at once.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.activatePromocode(promocode) }
                viewModel.viewModelScope.launch { viewModel.awaitPromocodePayment() }
            } else {
                val tariffCode = paymentArgs.tariffCode
                // Without a promo code, the tariff code alone selects which payment methods are
                // loaded.
                viewModel.viewModelScope.launch { viewModel.loadPaymentMethods(tariffCode) }
            }
        }
    }

    override fun onDestroy() {
        // Only the promo flow completes the pending result with PaymentCancelled; a null deferred
        // is skipped by the safe call.
        if (viewModel.args?.promocode != null) {
            viewModel.promocodeInteractor.resultDeferred?.complete(PaymentCancelled)
        }
        viewModel.router.navigate(LifecycleCommand(Lifecycle.Event.ON_DESTROY))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each challenge event is consumed once from the channel and opens the challenge activity;
        // its result arrives in resultLauncher.
        viewModel.threeDsChallengeEvent.channel
            .receiveAsFlow()
            .launchCollect(lifecycleScope) { resultLauncher.launch(ThreeDsChallengeActivity.getIntent(requireContext(), it)) }

        viewModel.threeDsFallbackEvent.channel
            .receiveAsFlow()
            .launchCollect(lifecycleScope) { resultLauncher.launch(ThreeDsFallbackActivity.getIntent(requireContext(), it)) }

        // Router commands are collected only while the view is at least STARTED. Only OpenDeeplink
        // acts, and it is skipped when context is null.
        viewModel.router.commands
            .asSharedFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    is OpenDeeplink -> {
                        context?.openDeeplinkUrl(action.deeplink)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
