/*
 * Fills the notificationsManager field of a NotificationsCellPresenter that already exists, using
 * a Dagger provider. injectMembers asks the provider for a value on every call and passes it to
 * the static setter, which writes the field directly.
 */
package ru.renritec.rutubecore.ui.adapter.feed.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.notifications.NotificationsManager;

public final class NotificationsCellPresenter_MembersInjector implements MembersInjector<NotificationsCellPresenter> {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  public NotificationsCellPresenter_MembersInjector(
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  @Override
  public void injectMembers(NotificationsCellPresenter instance) {
    // Whether get returns a shared or a new manager depends on how the provider's binding is
    // scoped.
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectNotificationsManager(
      NotificationsCellPresenter instance, NotificationsManager notificationsManager) {
    // The field is written directly, so it must be visible to this package. Any earlier value is
    // overwritten, and a null argument is stored unchecked.
    instance.notificationsManager = notificationsManager;
  }
}
