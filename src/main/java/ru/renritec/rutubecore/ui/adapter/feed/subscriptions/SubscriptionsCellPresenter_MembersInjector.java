/*
 * Gives a SubscriptionsCellPresenter its StubAnalytic and AuthOptionsManager through two static
 * setters that assign fields directly. The setters are independent: each touches only its own
 * field, keeps no state between calls and stores its argument unchecked, so the presenter holds
 * exactly what the caller passed.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.rutubecore.analytics.stub.StubAnalytic;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;

@DaggerGenerated
public final class SubscriptionsCellPresenter_MembersInjector implements MembersInjector<SubscriptionsCellPresenter> {
  public static void injectStubAnalytic(SubscriptionsCellPresenter instance, StubAnalytic stubAnalytic) {
    instance.stubAnalytic = stubAnalytic;
  }

  public static void injectAuthOptionsManager(SubscriptionsCellPresenter instance,
      AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }
}
