/*
 * Holds one prebuilt analytics event for a card click on the profile payment-methods screen,
 * created once when the class initializes.
 */
package unnamed;

public final class CardClickItem extends AnalyticsEvent2 {
    public static final CardClickItem CARD_CLICK;

    static {
        String action = ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction.ELEMENT_CLICK.getAction();
        ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.INSTANCE.getClass();
        // Arguments in order: the element-click action as event name, a null category, the
        // screen's name as label, element "card", no params, and flags 19 passed through
        // unchanged.
        CARD_CLICK = new CardClickItem(action, null, ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.INSTANCE.getScreenName(), "card", new EventParam[0], (byte) 19);
    }

    public CardClickItem(String eventName, String category, String label, String element, EventParam[] params, byte flags) {
        super(eventName, category, label, element, params, flags);
    }
}
