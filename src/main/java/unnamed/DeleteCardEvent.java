/*
 * Supplies one shared analytics event for deleting a card, built once when the class loads; the
 * constructor only forwards its six arguments to AnalyticsEvent2.
 */
package unnamed;

public final class DeleteCardEvent extends AnalyticsEvent2 {
    public static final DeleteCardEvent DELETE_CARD_EVENT;

    static {
        String name = ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction.BUTTON_CLICK.getAction();
        // The arguments go in constructor order: action name as category, a fixed tag, the screen
        // name as event, then from, an empty params array and flags 19.
        DELETE_CARD_EVENT = new DeleteCardEvent(name, "udalit_kartu", ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.INSTANCE.getScreenName(), "udalit", new EventParam[0], (byte) 19);
    }

    public DeleteCardEvent(String category, String tag, String event, String from, EventParam[] params, byte flags) {
        super(category, tag, event, from, params, flags);
    }
}
