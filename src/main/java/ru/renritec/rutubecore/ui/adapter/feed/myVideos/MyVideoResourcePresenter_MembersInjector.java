/*
 * Supplies a MyVideoResourcePresenter with its FlavourConfig, ViewsManager and DispatchersProvider
 * through three static setters, each writing one field directly. The setters share no state and
 * need no order between them. Calling one again replaces the value it stored before, and each
 * accepts its argument without checking it.
 */
package ru.renritec.rutubecore.ui.adapter.feed.myVideos;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager;
import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class MyVideoResourcePresenter_MembersInjector implements MembersInjector<MyVideoResourcePresenter> {
  public static void injectConfig(MyVideoResourcePresenter instance, FlavourConfig config) {
    instance.config = config;
  }

  public static void injectViewManager(MyVideoResourcePresenter instance, ViewsManager viewManager) {
    instance.viewManager = viewManager;
  }

  public static void injectDispatchersProvider(MyVideoResourcePresenter instance,
      DispatchersProvider dispatchersProvider) {
    instance.dispatchersProvider = dispatchersProvider;
  }
}
