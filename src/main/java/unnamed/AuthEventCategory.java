/*
 * Defines one preset analytics event, AUTH_EVENT, built from five fixed strings, an empty
 * parameter array and flags 1. The constructor passes every argument unchanged to AnalyticsEvent2.
 */
package unnamed;

public final class AuthEventCategory extends AnalyticsEvent2 {
    public static final AuthEventCategory AUTH_EVENT = new AuthEventCategory(
            "event",
            "auth",
            "button_click",
            "vvedite_parol",
            "ne_pomnu_parol",
            new EventParam[0],
            1
    );


    public AuthEventCategory(String category,
                              String section,
                              String event,
                              String format,
                              String content,
                              EventParam[] params,
                              int flags) {
        super(category, section, event, format, content, params, flags);
    }

}
