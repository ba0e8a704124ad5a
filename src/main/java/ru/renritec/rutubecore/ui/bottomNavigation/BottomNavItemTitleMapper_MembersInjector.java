package ru.renritec.rutubecore.ui.bottomNavigation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * The mapper stores the given Context reference itself, not a copy of it.
 */
@DaggerGenerated
public final class BottomNavItemTitleMapper_MembersInjector implements MembersInjector<BottomNavItemTitleMapper> {
  public static void injectContext(BottomNavItemTitleMapper instance, Context context) {
    instance.context = context;
  }
}
