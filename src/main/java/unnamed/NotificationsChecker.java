/*
 * Wraps the system NotificationManager, looked up from a context at construction, and reports
 * through areNotificationsEnabled whether the app's notifications are enabled.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationsChecker {
   public final NotificationManager notificationManager;

   static {
      new HashSet<>();
   }

   public NotificationsChecker(Context context) {
      this.notificationManager = (NotificationManager)context.getSystemService("notification");
   }

   public static final NotificationsChecker create(Context context) {
      return new NotificationsChecker(context);
   }

   public final boolean areEnabled() {
      return this.notificationManager.areNotificationsEnabled();
   }
}
