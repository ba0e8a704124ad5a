/*
 * Two notification settings: receive all notifications or none.
 */
package unnamed;

public enum NotificationMode {

    AllNotifications,

    NoneNotifications;
}
