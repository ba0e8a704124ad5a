/*
 * Wires a VideoResourcePresenter's config, favouritesManager and viewManager fields through three
 * static setters, each assigning one argument directly. Nothing is shared between them, so the
 * caller may apply them in any order. A repeated call replaces the earlier reference, and null is
 * stored as readily as any other value.
 */
package ru.renritec.rutubecore.ui.adapter.feed.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager;
import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class VideoResourcePresenter_MembersInjector implements MembersInjector<VideoResourcePresenter> {
  public static void injectConfig(VideoResourcePresenter instance, FlavourConfig config) {
    instance.config = config;
  }

  public static void injectFavouritesManager(VideoResourcePresenter instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectViewManager(VideoResourcePresenter instance, ViewsManager viewManager) {
    instance.viewManager = viewManager;
  }
}
