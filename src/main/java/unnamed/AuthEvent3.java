/*
 * Analytics event type for authentication, with one shared instance for event type event, category
 * auth and action success. That instance has the label sozdanie_parolya, no value, no parameters
 * and priority 33.
 */
package unnamed;

public final class AuthEvent3 extends AnalyticsEvent2 {
   public static final AuthEvent3 AUTH_EVENT = new AuthEvent3("event", "auth", "success", "sozdanie_parolya", (String)null, new EventParam[0], 33);

   public AuthEvent3(String eventType, String category, String action, String label, String value, EventParam[] params, int priority) {
      super(eventType, category, action, label, value, params, priority);
   }
}
