/*
 * Injects six dependencies into a TvPlaylistFragment that already exists. Five of them go through
 * the static methods of CorePlaylistFragment_MembersInjector, which reuses the base injector's
 * field assignments for this fragment. The last one, popupNotificationManager, is set here. Each
 * provider is read once per injectMembers call, so injecting the same fragment twice can replace
 * every field with new instances.
 */
package ru.renritec.app.ui.fragment.playlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.core.PopupNotificationManager;
import ru.renritec.core.ResourcesProvider;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.subscriptions.CoreSubscriptionsManager;
import ru.renritec.rutubecore.ui.fragment.playlist.CorePlaylistFragment_MembersInjector;

public final class TvPlaylistFragment_MembersInjector implements MembersInjector<TvPlaylistFragment> {
  private final Provider<AuthorizationManager> authManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<CoreSubscriptionsManager> subscriptionManagerProvider;

  /**
   * Hands a PopupNotificationManager to the base-type notificationManager field.
   */
  private final Provider<PopupNotificationManager> notificationManagerProvider;

  /**
   * A second, separate provider of the same type, feeding only this fragment's own
   * popupNotificationManager field. Whether the two fields get the same object depends on how the
   * binding is scoped.
   */
  private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

  public TvPlaylistFragment_MembersInjector(Provider<AuthorizationManager> authManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<CoreSubscriptionsManager> subscriptionManagerProvider,
      Provider<PopupNotificationManager> notificationManagerProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.resourcesProvider = resourcesProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.popupNotificationManagerProvider = popupNotificationManagerProvider;
  }

  /**
   * Same arguments in the same order as the constructor; swapping the two PopupNotificationManager
   * providers would still compile but would swap which field each one feeds.
   */
  public static MembersInjector<TvPlaylistFragment> create(
      Provider<AuthorizationManager> authManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<CoreSubscriptionsManager> subscriptionManagerProvider,
      Provider<PopupNotificationManager> notificationManagerProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider) {
    return new TvPlaylistFragment_MembersInjector(authManagerProvider, networkExecutorProvider, resourcesProvider, subscriptionManagerProvider, notificationManagerProvider, popupNotificationManagerProvider);
  }

  @Override
  public void injectMembers(TvPlaylistFragment instance) {
    // The base-type fields are set first and the subclass field last. A provider that throws
    // partway leaves the later fields unset.
    CorePlaylistFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    CorePlaylistFragment_MembersInjector.injectNetworkExecutor(instance, networkExecutorProvider.get());
    CorePlaylistFragment_MembersInjector.injectResourcesProvider(instance, resourcesProvider.get());
    CorePlaylistFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CorePlaylistFragment_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // Unlike the lines above, this writes a field that this injector sets itself, so it needs its
    // own static method.
    injectPopupNotificationManager(instance, popupNotificationManagerProvider.get());
  }

  public static void injectPopupNotificationManager(TvPlaylistFragment instance,
      PopupNotificationManager popupNotificationManager) {
    // Direct assignment, which overwrites any value the fragment already holds in
    // popupNotificationManager.
    instance.popupNotificationManager = popupNotificationManager;
  }
}
