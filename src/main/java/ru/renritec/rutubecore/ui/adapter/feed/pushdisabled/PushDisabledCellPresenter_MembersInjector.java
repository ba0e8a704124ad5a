/*
 * Stores a PushDisabledManager in a PushDisabledCellPresenter's pushDisabledManager field by
 * direct assignment. No null check is made, and the field has to stay accessible from this package
 * for the write to compile.
 */
package ru.renritec.rutubecore.ui.adapter.feed.pushdisabled;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.rutubecore.manager.push.PushDisabledManager;

@DaggerGenerated
public final class PushDisabledCellPresenter_MembersInjector implements MembersInjector<PushDisabledCellPresenter> {
  public static void injectPushDisabledManager(PushDisabledCellPresenter instance,
      PushDisabledManager pushDisabledManager) {
    instance.pushDisabledManager = pushDisabledManager;
  }
}
