/*
 * Sets six dependencies on a FeedPresenter, each through its own static setter that assigns one
 * field directly: the subscriptions and favourites managers, a Context, the FlavourConfig, a push
 * analytics logger and a StubAnalytic. The setters share no state and impose no order. Each
 * accepts any value, null included, and a repeated call replaces the previous one. Because the
 * presenter's fields are written from outside the class, they must stay non-private and keep these
 * exact names, or these assignments stop compiling.
 */
package ru.renritec.rutubecore.ui.fragment.feed;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.rutubecore.analytics.stub.StubAnalytic;
import ru.renritec.rutubecore.flavour.FlavourConfig;
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;

@DaggerGenerated
public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {
  public static void injectSubscriptionsManager(FeedPresenter instance,
      SubscriptionsManager subscriptionsManager) {
    instance.subscriptionsManager = subscriptionsManager;
  }

  public static void injectContext(FeedPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectFavouritesManager(FeedPresenter instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectFlavourConfig(FeedPresenter instance, FlavourConfig flavourConfig) {
    instance.flavourConfig = flavourConfig;
  }

  public static void injectPushAnalyticsLogger(FeedPresenter instance,
      PushAnalyticsLogger pushAnalyticsLogger) {
    instance.pushAnalyticsLogger = pushAnalyticsLogger;
  }

  public static void injectStubAnalytic(FeedPresenter instance, StubAnalytic stubAnalytic) {
    instance.stubAnalytic = stubAnalytic;
  }
}
