/*
 * Fills two fields of a VideoActionController, a Context and a FavouritesManager, from two
 * providers. injectMembers reads each provider once per call and passes the values to the matching
 * static setters. Those setters can also be called one at a time. Both fields are written
 * directly, so neither can be private.
 */
package ru.renritec.rutubecore.ui.fragment.video.description;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;

public final class VideoActionController_MembersInjector implements MembersInjector<VideoActionController> {
  private final Provider<Context> contextProvider;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  public VideoActionController_MembersInjector(Provider<Context> contextProvider,
      Provider<FavouritesManager> favouritesManagerProvider) {
    this.contextProvider = contextProvider;
    this.favouritesManagerProvider = favouritesManagerProvider;
  }

  @Override
  public void injectMembers(VideoActionController instance) {
    // The context is set before the favourites manager; if the second provider throws, the context
    // is already assigned and favouritesManager keeps its old value.
    injectContext(instance, contextProvider.get());
    injectFavouritesManager(instance, favouritesManagerProvider.get());
  }

  public static void injectContext(VideoActionController instance, Context context) {
    instance.context = context;
  }

  public static void injectFavouritesManager(VideoActionController instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }
}
