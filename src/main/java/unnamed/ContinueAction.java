/*
 * Defines one shared analytics event, CONTINUE, built once at class load from the button-click
 * action name; the constructor passes every argument straight to AnalyticsEvent2.
 */
package unnamed;

public final class ContinueAction extends AnalyticsEvent2 {

    public static final ContinueAction CONTINUE;

    static {
        String eventName = ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction.BUTTON_CLICK.getAction();
        CONTINUE = new ContinueAction(eventName, null, AddPhoneNumberEndpoint.path, "prodolzhit", new EventParam[0], ((byte)19));
    }

    public ContinueAction(String type, String source, String path, String name, EventParam[] params, byte mask) {
        super(type, source, path, name, params, mask);
    }
}
