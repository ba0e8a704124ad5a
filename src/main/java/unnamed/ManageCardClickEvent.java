/*
 * Singleton analytics event built at class load from the element-click action name, fixed type and
 * trigger strings, the payment-methods screen name and one location parameter, with kind 19.
 */
package unnamed;

public final class ManageCardClickEvent extends AnalyticsEvent2 {
    public static final ManageCardClickEvent INSTANCE;

    static {
        String name = ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction.ELEMENT_CLICK.getAction();
        INSTANCE = new ManageCardClickEvent(name, "upravlenie_kartoy", ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.INSTANCE.getScreenName(), "udalit_kartu", new EventParam[]{new EventParam("event_element_location", "curtain")}, (byte) 19);
    }

    public ManageCardClickEvent(String event, String type, String category, String trigger, EventParam[] eventParamArr, byte kind) {
        super(event, type, category, trigger, eventParamArr, kind);
    }
}
