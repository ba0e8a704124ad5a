/*
 * Assigns an application Context, a DraneVik and a second Context to a MainPresenter through three
 * static setters. The two Context setters write the distinct fields applicationContext and
 * context, so the caller decides which Context each field holds.
 */
package ru.renritec.rutubecore.ui.fragment.main;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.dranevik.api.DraneVik;

@DaggerGenerated
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  public static void injectApplicationContext(MainPresenter instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectDraneVik(MainPresenter instance, DraneVik draneVik) {
    instance.draneVik = draneVik;
  }

  public static void injectContext(MainPresenter instance, Context context) {
    instance.context = context;
  }
}
