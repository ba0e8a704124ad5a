/*
 * Dagger members injector for ProfileSettingsPresenter: three static methods assign a Context, a
 * DraneVik and a ProfileSettingsRepository directly to the presenter's fields, each independent of
 * the others and callable in any order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.dranevik.api.DraneVik;

public final class ProfileSettingsPresenter_MembersInjector implements MembersInjector<ProfileSettingsPresenter> {
  public ProfileSettingsPresenter_MembersInjector() {
  }

  /**
   * Plain field assignment with no check, so a null argument leaves the field null.
   */
  public static void injectContext(ProfileSettingsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectDraneVik(ProfileSettingsPresenter instance, DraneVik draneVik) {
    instance.draneVik = draneVik;
  }

  public static void injectRepository(ProfileSettingsPresenter instance,
      ProfileSettingsRepository repository) {
    instance.repository = repository;
  }
}
