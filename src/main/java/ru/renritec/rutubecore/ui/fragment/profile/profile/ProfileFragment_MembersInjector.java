/*
 * Dagger members injector for ProfileFragment: its two static methods write a NextVideoManager and
 * a ProfileSettingsRepository straight into the fragment's fields, so they must run on an instance
 * before that fragment reads either field.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile;

import dagger.MembersInjector;

import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager;
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  public ProfileFragment_MembersInjector() {
  }

  /**
   * The reference is assigned as given, with no null check, and a second call simply overwrites
   * the first.
   */
  public static void injectNextVideoManager(ProfileFragment instance, NextVideoManager nextVideoManager) {
    instance.nextVideoManager = nextVideoManager;
  }

  public static void injectProfileSettingsRepository(ProfileFragment instance,
      ProfileSettingsRepository profileSettingsRepository) {
    instance.profileSettingsRepository = profileSettingsRepository;
  }
}
