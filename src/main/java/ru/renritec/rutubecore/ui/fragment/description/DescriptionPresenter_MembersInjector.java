/*
 * Sets the videoChaptersManager field on a DescriptionPresenter. injectMembers pulls a manager
 * from the provider and passes it to the static setter, which callers may also use directly. The
 * field is written from this class, so it cannot be private.
 */
package ru.renritec.rutubecore.ui.fragment.description;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager;

public final class DescriptionPresenter_MembersInjector implements MembersInjector<DescriptionPresenter> {
  private final Provider<VideoChaptersManager> videoChaptersManagerProvider;

  public DescriptionPresenter_MembersInjector(
      Provider<VideoChaptersManager> videoChaptersManagerProvider) {
    this.videoChaptersManagerProvider = videoChaptersManagerProvider;
  }

  @Override
  public void injectMembers(DescriptionPresenter instance) {
    // A provider value is requested on each call, so injecting twice may assign a different
    // manager if the provider does not reuse one.
    injectVideoChaptersManager(instance, videoChaptersManagerProvider.get());
  }

  public static void injectVideoChaptersManager(DescriptionPresenter instance,
      VideoChaptersManager videoChaptersManager) {
    instance.videoChaptersManager = videoChaptersManager;
  }
}
