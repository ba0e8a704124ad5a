/*
 * Gives an existing PlaylistPresenter its ResourcesProvider: each injectMembers call takes the
 * value from the Provider passed to the constructor and writes it straight into the field.
 */
package ru.renritec.rutubecore.ui.adapter.feed.playlists.playlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.core.ResourcesProvider;

public final class PlaylistPresenter_MembersInjector implements MembersInjector<PlaylistPresenter> {
  private final Provider<ResourcesProvider> resourcesProvider;

  public PlaylistPresenter_MembersInjector(Provider<ResourcesProvider> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public void injectMembers(PlaylistPresenter instance) {
    injectResourcesProvider(instance, resourcesProvider.get());
  }

  public static void injectResourcesProvider(PlaylistPresenter instance,
      ResourcesProvider resourcesProvider) {
    // Overwrites any earlier value, so after two calls the field keeps the last one.
    instance.resourcesProvider = resourcesProvider;
  }
}
