/*
 * Holds one shared, reusable auth-section button-click analytics event, built with no extra params
 * and flag 1.
 */
package unnamed;

public final class AuthEvent2 extends AnalyticsEvent2 {
   public static final AuthEvent2 INSTANCE = new AuthEvent2(
      "event", "auth", "button_click", "vvedite_parol", "voiti", new EventParam[0], 1
   );

   public AuthEvent2(String type, String section, String action, String label, String value, EventParam[] params, int flags) {
      super(type, section, action, label, value, params, flags);
   }
}
