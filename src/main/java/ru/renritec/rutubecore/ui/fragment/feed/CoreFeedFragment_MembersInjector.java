/*
 * Sets the autoplayVideoConfig field of an existing CoreFeedFragment, reading one value from the
 * held Provider on each injectMembers call and assigning it through the static setter.
 */
package ru.renritec.rutubecore.ui.fragment.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.ui.adapter.feed.autoplay.AutoplayVideoConfig;

public final class CoreFeedFragment_MembersInjector implements MembersInjector<CoreFeedFragment> {
  private final Provider<AutoplayVideoConfig> autoplayVideoConfig;

  public CoreFeedFragment_MembersInjector(Provider<AutoplayVideoConfig> autoplayVideoConfig) {
    this.autoplayVideoConfig = autoplayVideoConfig;
  }

  @Override
  public void injectMembers(CoreFeedFragment instance) {
    // The instance already exists here, so code that runs before this call does not see the value
    // set by this injector.
    injectAutoplayVideoConfig(instance, autoplayVideoConfig.get());
  }

  public static void injectAutoplayVideoConfig(CoreFeedFragment instance,
      AutoplayVideoConfig autoplayVideoConfig) {
    instance.autoplayVideoConfig = autoplayVideoConfig;
  }
}
