/*
 * Sets the nextVideoManager field of an existing UnauthorizedSettingsFragment. injectMembers reads
 * one value from the Provider given to the constructor and passes it to the static setter, which
 * assigns it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager;

public final class UnauthorizedSettingsFragment_MembersInjector implements MembersInjector<UnauthorizedSettingsFragment> {
  private final Provider<NextVideoManager> nextVideoManager;

  public UnauthorizedSettingsFragment_MembersInjector(Provider<NextVideoManager> nextVideoManager) {
    this.nextVideoManager = nextVideoManager;
  }

  @Override
  public void injectMembers(UnauthorizedSettingsFragment instance) {
    injectNextVideoManager(instance, nextVideoManager.get());
  }

  public static void injectNextVideoManager(UnauthorizedSettingsFragment instance,
      NextVideoManager nextVideoManager) {
    // There is no null check, so whatever the Provider returned ends up in the field.
    instance.nextVideoManager = nextVideoManager;
  }
}
