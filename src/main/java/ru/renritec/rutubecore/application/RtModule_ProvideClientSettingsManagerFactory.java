/*
 * Supplies a ClientSettingsManager from a Context, a network executor and the rutubecore Prefs,
 * all passed to RtModule.provideClientSettingsManager. get() pulls each dependency from its
 * provider on every call, in that order, and returns the module's non-null result; the static
 * method accepts the three values directly.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.clientSettings.ClientSettingsManager;
import ru.renritec.rutubecore.manager.prefs.Prefs;

public final class RtModule_ProvideClientSettingsManagerFactory implements Factory<ClientSettingsManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * This is the rutubecore Prefs type, not the app-module one, so it must be bound to that type.
   */
  private final Provider<Prefs> prefsProvider;

  public RtModule_ProvideClientSettingsManagerFactory(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ClientSettingsManager get() {
    // All three providers are resolved on each call, Context first, then executor, then Prefs.
    return provideClientSettingsManager(module, contextProvider.get(), networkExecutorProvider.get(), prefsProvider.get());
  }

  public static RtModule_ProvideClientSettingsManagerFactory create(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<Prefs> prefsProvider) {
    return new RtModule_ProvideClientSettingsManagerFactory(module, contextProvider, networkExecutorProvider, prefsProvider);
  }

  public static ClientSettingsManager provideClientSettingsManager(RtModule instance,
      Context context, RtNetworkExecutor networkExecutor, Prefs prefs) {
    // Null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideClientSettingsManager(context, networkExecutor, prefs));
  }
}
