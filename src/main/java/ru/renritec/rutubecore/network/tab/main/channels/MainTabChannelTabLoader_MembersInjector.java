/*
 * Fills the application context and subscription manager fields of a MainTabChannelTabLoader from
 * two Dagger providers. injectMembers calls get on each provider once per call, context first. The
 * static inject methods each assign a single field directly, so they can also be called on their
 * own; this needs the fields to be visible from this package.
 */
package ru.renritec.rutubecore.network.tab.main.channels;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;

@DaggerGenerated
public final class MainTabChannelTabLoader_MembersInjector implements MembersInjector<MainTabChannelTabLoader> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SubscriptionsManager> subscriptionManagerProvider;

  public MainTabChannelTabLoader_MembersInjector(Provider<Context> applicationContextProvider,
      Provider<SubscriptionsManager> subscriptionManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public void injectMembers(MainTabChannelTabLoader instance) {
    // Values are resolved at injection time, so the loader holds fixed instances, not providers it
    // could query again.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  public static void injectApplicationContext(MainTabChannelTabLoader instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectSubscriptionManager(MainTabChannelTabLoader instance,
      SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
