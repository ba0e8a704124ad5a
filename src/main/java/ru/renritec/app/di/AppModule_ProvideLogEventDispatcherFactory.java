/*
 * Wires the player's LogEventDispatcher into the Dagger graph by taking an RtLogManager from its
 * provider and passing it to the module's provideLogEventDispatcher.
 * AppModule_ProvidedLogManagerFactory, in this package, builds the same RtLogManager type.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.log.manager.RtLogManager;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;

public final class AppModule_ProvideLogEventDispatcherFactory implements Factory<LogEventDispatcher> {
  private final AppModule module;

  private final Provider<RtLogManager> logmanagerProvider;

  public AppModule_ProvideLogEventDispatcherFactory(AppModule module,
      Provider<RtLogManager> logmanagerProvider) {
    this.module = module;
    this.logmanagerProvider = logmanagerProvider;
  }

  @Override
  public LogEventDispatcher get() {
    // The log manager is requested on each get, so building this dispatcher also runs whatever its
    // provider does to produce an RtLogManager.
    return provideLogEventDispatcher(module, logmanagerProvider.get());
  }

  public static AppModule_ProvideLogEventDispatcherFactory create(AppModule module,
      Provider<RtLogManager> logmanagerProvider) {
    return new AppModule_ProvideLogEventDispatcherFactory(module, logmanagerProvider);
  }

  public static LogEventDispatcher provideLogEventDispatcher(AppModule instance,
      RtLogManager logmanager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null
    // dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideLogEventDispatcher(logmanager));
  }
}
