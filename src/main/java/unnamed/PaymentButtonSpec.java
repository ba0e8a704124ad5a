package unnamed;

public final class PaymentButtonSpec extends AnalyticsEvent2 {
    public static final PaymentButtonSpec PAYMENT_BUTTON = new PaymentButtonSpec(EventAction.BUTTON_CLICK.getValue(), "oplatit", AnalyticsDefaults.category, "oplata", new EventParam[0], (byte) 19);

    public PaymentButtonSpec(String eventName, String label, String category, String section, EventParam[] params, byte flags) {
        super(eventName, label, category, section, params, flags);
    }
}
