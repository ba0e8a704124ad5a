/*
 * Analytics event spec holding one shared constant for the payment button click. The constant
 * combines the subscription-payment click action and the purchase screen name with fixed label and
 * section strings, no parameters and a flags byte.
 */
package unnamed;

public final class PaymentButtonSpec extends AnalyticsEvent2 {
    public static final PaymentButtonSpec PAYMENT_BUTTON = new PaymentButtonSpec(ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction.BUTTON_CLICK.getAction(), "oplatit", ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsPayment.PurchaseDisableAdvertising.INSTANCE.getScreenName(), "oplata", new EventParam[0], (byte) 19);

    public PaymentButtonSpec(String eventName, String label, String category, String section, EventParam[] params, byte flags) {
        super(eventName, label, category, section, params, flags);
    }
}
