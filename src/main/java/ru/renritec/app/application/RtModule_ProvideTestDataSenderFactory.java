/*
 * Supplies a TestDataSender by giving RtModule.provideTestDataSender a
 * RenritecPlayerPlaylistController, an RtNetworkExecutor, a LaunchTracker, a
 * ForegroundBackgroundTracker and a FirebaseRemoteConfig. The five providers are stored at
 * construction and read only inside get(), in that order.
 */
package ru.renritec.app.application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.testdata.TestDataSender;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;

public final class RtModule_ProvideTestDataSenderFactory implements Factory<TestDataSender> {
  private final RtModule module;

  /**
   * The controller input has the type that RtModule.provideSimplePlayerFragmentPresenter returns.
   * Where the graph binds it through that method, resolving it here can build a whole controller
   * with its twelve inputs.
   */
  private final Provider<RenritecPlayerPlaylistController> controllerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<ForegroundBackgroundTracker> backgroundTrackerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RtModule_ProvideTestDataSenderFactory(RtModule module,
      Provider<RenritecPlayerPlaylistController> controllerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<ForegroundBackgroundTracker> backgroundTrackerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.backgroundTrackerProvider = backgroundTrackerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public TestDataSender get() {
    // A provider that throws stops the chain before the module method runs. A null TestDataSender
    // from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(module.provideTestDataSender(controllerProvider.get(), networkExecutorProvider.get(), launchTrackerProvider.get(), backgroundTrackerProvider.get(), firebaseRemoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, taking the module and then the five providers in the order
   * get() reads them.
   */
  public static Factory<TestDataSender> create(RtModule module,
      Provider<RenritecPlayerPlaylistController> controllerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<ForegroundBackgroundTracker> backgroundTrackerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RtModule_ProvideTestDataSenderFactory(module, controllerProvider, networkExecutorProvider, launchTrackerProvider, backgroundTrackerProvider, firebaseRemoteConfigProvider);
  }
}
