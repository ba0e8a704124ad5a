/*
 * Concrete analytics event whose constructor forwards all seven values unchanged to
 * AnalyticsEvent2, plus one shared preset instance.
 */
package unnamed;

public final class AnalyticsEventDefinition extends AnalyticsEvent2 {
    public static final AnalyticsEventDefinition EVENT_DEFAULT;

    static {
        EventParam[] params = new EventParam[0];
        // Built once at class load, with an empty parameter array and a mask of 1 that the
        // superclass interprets.
        EVENT_DEFAULT = new AnalyticsEventDefinition("event", "auth", "button_click", "vvedite_parol", "voiti_po_kodu", params, 1);
    }

    public AnalyticsEventDefinition(String eventType, String category, String action, String label, String detail, EventParam[] params, int defaultsMask) {
        super(eventType, category, action, label, detail, params, defaultsMask);
    }
}
