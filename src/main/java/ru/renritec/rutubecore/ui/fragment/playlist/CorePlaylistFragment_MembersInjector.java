/*
 * Writes a SubscriptionsManager into a CorePlaylistFragment's subscriptionManager field. The
 * setter is static, so using it needs no instance of this class.
 */
package ru.renritec.rutubecore.ui.fragment.playlist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;

@DaggerGenerated
public final class CorePlaylistFragment_MembersInjector {
  public static void injectSubscriptionManager(CorePlaylistFragment instance,
      SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
