/*
 * Auth analytics event with one shared preset INSTANCE built from fixed type, category, action,
 * label and value strings, no params and flags 1.
 */
package unnamed;

public final class AuthEvent extends AnalyticsEvent2 {
   public static final AuthEvent INSTANCE = new AuthEvent("event", "auth", "button_click", "sozdanie_parolya", "gotovo", new EventParam[0], 1);

   public AuthEvent(String type, String category, String action, String label, String value, EventParam[] params, int flags) {
      super(type, category, action, label, value, params, flags);
   }
}
