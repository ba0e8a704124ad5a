/*
 * View model for an SBP payment screen. It reads a promo code and a back-navigation flag from the
 * saved arguments and creates the UI state flow. It then launches two coroutines in its own scope
 * and sends a payment event naming the SBP method's code to the redeemer's event channel, when
 * that channel exists.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ViewModel;

public final class SbpPaymentViewModel extends ViewModel implements DefaultLifecycleObserver {

    public final PaymentInteractor interactor;

    public final EventSink3 analytics;

    public final PromoCodeRedeemer paymentFlow;

    @NonNull
    public final StateHolder uiState;

    public final NavigationController navigation;

    public final TitledSource resourceProvider;

    public final String promoCode;

    public final boolean returnToPaymentMethodsOnBack;

    /**
     * Nullable and not set by the constructor.
     */
    @Nullable
    public Router router;

    public SbpPaymentViewModel(
            @NonNull PaymentInteractor interactor,
            @NonNull EventSink3 analytics,
            @NonNull PromoCodeRedeemer paymentFlow,
            @NonNull NavigationController navigation,
            @NonNull TitledSource resourceProvider,
            @NonNull SavedArgs savedStateHandle
    ) {
        super();
        this.interactor = interactor;
        this.analytics = analytics;
        this.paymentFlow = paymentFlow;
        this.navigation = navigation;
        this.resourceProvider = resourceProvider;

        // A missing promo code is stored as "", so promoCode is never null.
        String args = (String) savedStateHandle.get("arg_promo_code");
        if (args == null) {
            args = "";
        }
        this.promoCode = args;

        // Only a stored Boolean.TRUE enables this; a missing or non-Boolean value gives false.
        this.returnToPaymentMethodsOnBack = Objects2.equal(savedStateHandle.get("arg_return_to_payment_methods_on_back"), Boolean.TRUE);

        PaymentUiState defaultState = PaymentUiState.DEFAULT;
        // uiState is assigned before the coroutines below start, since both receive this view
        // model.
        this.uiState = StateFlowKt.MutableStateFlow(CommonUtils.defaultState());

        // Both coroutines start as soon as the view model is built and live in its scope.
        CoroutineLauncher.launch(ScopeProvider.scopeOf(this), null, null, new ScheduleWorkContinuation(this, null), 3);
        CoroutineLauncher.launch(ScopeProvider.scopeOf(this), null, null, new PaymentStateCollector(this, null), 3);

        PaymentEvent event = new PaymentEvent(PaymentMethodType.SBP.getCode());
        // paymentFlow must be a DefaultPromoCodeRedeemer, or this cast throws. When its channel is
        // null, no event is sent.
        EventChannel events = ((DefaultPromoCodeRedeemer) paymentFlow).events;
        if (events != null) {
            events.send(event);
        }
    }
}
