/*
 * Sets the videoChaptersManager field on a ChaptersPresenter. injectMembers asks the provider for
 * a manager and hands it to the static setter. The setter can also be called directly with a ready
 * instance. The field is assigned straight from this class, so it cannot be private.
 */
package ru.renritec.rutubecore.ui.fragment.chapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager;

public final class ChaptersPresenter_MembersInjector implements MembersInjector<ChaptersPresenter> {
  private final Provider<VideoChaptersManager> videoChaptersManagerProvider;

  public ChaptersPresenter_MembersInjector(
      Provider<VideoChaptersManager> videoChaptersManagerProvider) {
    this.videoChaptersManagerProvider = videoChaptersManagerProvider;
  }

  @Override
  public void injectMembers(ChaptersPresenter instance) {
    // The provider is queried on every injectMembers call; whether repeated calls share one
    // manager depends on the provider.
    injectVideoChaptersManager(instance, videoChaptersManagerProvider.get());
  }

  public static void injectVideoChaptersManager(ChaptersPresenter instance,
      VideoChaptersManager videoChaptersManager) {
    instance.videoChaptersManager = videoChaptersManager;
  }
}
