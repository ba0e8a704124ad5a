/*
 * Writes a FlavourConfig into a RalratixPresenter's config field. The static setter keeps no state
 * of its own and overwrites any earlier value.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ralratix;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class RalratixPresenter_MembersInjector implements MembersInjector<RalratixPresenter> {
  public static void injectConfig(RalratixPresenter instance, FlavourConfig config) {
    instance.config = config;
  }
}
