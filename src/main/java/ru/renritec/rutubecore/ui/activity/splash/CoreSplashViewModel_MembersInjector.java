/*
 * Fills the context, launch tracker and deferred deeplink manager fields of a CoreSplashViewModel
 * from three Dagger providers. injectMembers resolves each provider with get once per call, in
 * that order, and hands the value to a static method that assigns one field. Those static methods
 * can also be used alone to set a single field.
 */
package ru.renritec.rutubecore.ui.activity.splash;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager;
import ru.renritec.rutubecore.manager.launch.LaunchTracker;

@DaggerGenerated
public final class CoreSplashViewModel_MembersInjector implements MembersInjector<CoreSplashViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider;

  public CoreSplashViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    this.contextProvider = contextProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.deferredDeeplinkManagerProvider = deferredDeeplinkManagerProvider;
  }

  @Override
  public void injectMembers(CoreSplashViewModel instance) {
    // Each get runs at injection time, so the view model holds fixed instances rather than
    // providers it could query again.
    injectContext(instance, contextProvider.get());
    injectLaunchTracker(instance, launchTrackerProvider.get());
    injectDeferredDeeplinkManager(instance, deferredDeeplinkManagerProvider.get());
  }

  /**
   * Stores the argument as given, with no null check; a second call overwrites the earlier value.
   */
  public static void injectContext(CoreSplashViewModel instance, Context context) {
    instance.context = context;
  }

  public static void injectLaunchTracker(CoreSplashViewModel instance,
      LaunchTracker launchTracker) {
    instance.launchTracker = launchTracker;
  }

  public static void injectDeferredDeeplinkManager(CoreSplashViewModel instance,
      DeferredDeeplinkManager deferredDeeplinkManager) {
    instance.deferredDeeplinkManager = deferredDeeplinkManager;
  }
}
