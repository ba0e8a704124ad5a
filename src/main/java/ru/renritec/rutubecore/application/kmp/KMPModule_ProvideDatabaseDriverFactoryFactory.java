/*
 * Supplies the SQL DatabaseDriverFactory that KMPModule.provideDatabaseDriverFactory builds from
 * an Android Context. The local video progress data source factory takes a DatabaseDriverFactory
 * provider, so this sits at the start of the local storage chain.
 */
package ru.renritec.rutubecore.application.kmp;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory;

@DaggerGenerated
public final class KMPModule_ProvideDatabaseDriverFactoryFactory implements Factory<DatabaseDriverFactory> {
  private final KMPModule module;

  private final Provider<Context> contextProvider;

  public KMPModule_ProvideDatabaseDriverFactoryFactory(KMPModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseDriverFactory get() {
    // The Context is read from its provider at call time, not when the factory is constructed.
    return provideDatabaseDriverFactory(module, contextProvider.get());
  }

  public static KMPModule_ProvideDatabaseDriverFactoryFactory create(KMPModule module,
      Provider<Context> contextProvider) {
    return new KMPModule_ProvideDatabaseDriverFactoryFactory(module, contextProvider);
  }

  public static DatabaseDriverFactory provideDatabaseDriverFactory(KMPModule instance,
      Context context) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseDriverFactory(context));
  }
}
