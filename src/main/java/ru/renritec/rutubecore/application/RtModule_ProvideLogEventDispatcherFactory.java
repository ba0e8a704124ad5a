/*
 * Builds a LogEventDispatcher by resolving an RtLogManager and handing it to
 * RtModule.provideLogEventDispatcher. The dispatcher therefore depends on whatever the component
 * binds for RtLogManager.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.log.manager.RtLogManager;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;

@DaggerGenerated
public final class RtModule_ProvideLogEventDispatcherFactory implements Factory<LogEventDispatcher> {
  private final RtModule module;

  private final Provider<RtLogManager> logmanagerProvider;

  public RtModule_ProvideLogEventDispatcherFactory(RtModule module,
      Provider<RtLogManager> logmanagerProvider) {
    this.module = module;
    this.logmanagerProvider = logmanagerProvider;
  }

  @Override
  public LogEventDispatcher get() {
    // The log manager is resolved at call time, not at construction. Creating this factory does
    // not yet build an RtLogManager.
    return provideLogEventDispatcher(module, logmanagerProvider.get());
  }

  public static RtModule_ProvideLogEventDispatcherFactory create(RtModule module,
      Provider<RtLogManager> logmanagerProvider) {
    return new RtModule_ProvideLogEventDispatcherFactory(module, logmanagerProvider);
  }

  public static LogEventDispatcher provideLogEventDispatcher(RtModule instance,
      RtLogManager logmanager) {
    // Throws NullPointerException when the module yields null, so the player side never gets a
    // null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideLogEventDispatcher(logmanager));
  }
}
