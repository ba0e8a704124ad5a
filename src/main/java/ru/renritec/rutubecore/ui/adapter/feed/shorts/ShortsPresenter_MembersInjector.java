/*
 * Fills in a ShortsPresenter's config and favouritesManager fields through two independent static
 * setters. Neither checks its argument or keeps state, so they may run in any order, and a
 * repeated call just overwrites the field.
 */
package ru.renritec.rutubecore.ui.adapter.feed.shorts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class ShortsPresenter_MembersInjector implements MembersInjector<ShortsPresenter> {
  public static void injectConfig(ShortsPresenter instance, FlavourConfig config) {
    instance.config = config;
  }

  public static void injectFavouritesManager(ShortsPresenter instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }
}
