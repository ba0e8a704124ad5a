/*
 * Hands a SubscriptionsManager to a CardFilmPresenter by writing it straight into the presenter's
 * subscriptionManager field, so that field must stay visible from this package.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;

@DaggerGenerated
public final class CardFilmPresenter_MembersInjector implements MembersInjector<CardFilmPresenter> {
  public static void injectSubscriptionManager(CardFilmPresenter instance, SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
