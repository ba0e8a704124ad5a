/*
 * Analytics event type that forwards all seven fields to AnalyticsEvent2. It also exposes one
 * shared registration consent click instance, which has no extra parameters and flags 1.
 */
package unnamed;

public final class RegistrationConsentEvent extends AnalyticsEvent2 {
    public static final RegistrationConsentEvent REGISTRATION_CONSENT = new RegistrationConsentEvent("event", "reg",
            "element_click", "soglasie", "polzovatelskoe_soglashenie", new EventParam[0], 1);

    public RegistrationConsentEvent(String type, String category, String action, String label, String content,
                                    EventParam[] params, int flags) {
        super(type, category, action, label, content, params, flags);
    }
}
