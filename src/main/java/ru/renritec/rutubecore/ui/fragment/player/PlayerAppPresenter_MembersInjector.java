/*
 * Supplies a PlayerAppPresenter with six collaborators through static setters that each assign a
 * single field: an application Context, a FlavourConfig, a network Endpoint, favourites and
 * subscriptions managers, and a DispatchersProvider. No setter reads another's field or keeps
 * state, so they can run in any order. Each stores its argument unchecked and overwrites the
 * earlier value on a repeat call.
 */
package ru.renritec.rutubecore.ui.fragment.player;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class PlayerAppPresenter_MembersInjector implements MembersInjector<PlayerAppPresenter> {
  /**
   * Only an application Context is set by this class. Code in the presenter that needs a Context
   * gets it from this field.
   */
  public static void injectApplicationContext(PlayerAppPresenter instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectFlavourConfig(PlayerAppPresenter instance, FlavourConfig flavourConfig) {
    instance.flavourConfig = flavourConfig;
  }

  public static void injectEndpoint(PlayerAppPresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectFavouritesManager(PlayerAppPresenter instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectSubscriptionManager(PlayerAppPresenter instance,
      SubscriptionsManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  /**
   * The field written here is named dispatchers. Renaming it in the presenter means changing this
   * assignment to match.
   */
  public static void injectDispatchers(PlayerAppPresenter instance, DispatchersProvider dispatchers) {
    instance.dispatchers = dispatchers;
  }
}
