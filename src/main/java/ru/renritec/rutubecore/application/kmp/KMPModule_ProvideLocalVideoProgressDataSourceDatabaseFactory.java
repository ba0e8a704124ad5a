/*
 * Supplies the LocalVideoProgressDataSource from a DatabaseDriverFactory through
 * KMPModule.provideLocalVideoProgressDataSourceDatabase. It links the driver factory to the video
 * progress manager, which takes this data source as its local side next to the remote use cases.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource;
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory;

@DaggerGenerated
public final class KMPModule_ProvideLocalVideoProgressDataSourceDatabaseFactory implements Factory<LocalVideoProgressDataSource> {
  private final KMPModule module;

  private final Provider<DatabaseDriverFactory> driverFactoryProvider;

  public KMPModule_ProvideLocalVideoProgressDataSourceDatabaseFactory(KMPModule module,
      Provider<DatabaseDriverFactory> driverFactoryProvider) {
    this.module = module;
    this.driverFactoryProvider = driverFactoryProvider;
  }

  @Override
  public LocalVideoProgressDataSource get() {
    // The driver factory provider is asked on every get(), so whatever the component binds there
    // decides whether one driver factory is shared.
    return provideLocalVideoProgressDataSourceDatabase(module, driverFactoryProvider.get());
  }

  public static KMPModule_ProvideLocalVideoProgressDataSourceDatabaseFactory create(
      KMPModule module, Provider<DatabaseDriverFactory> driverFactoryProvider) {
    return new KMPModule_ProvideLocalVideoProgressDataSourceDatabaseFactory(module, driverFactoryProvider);
  }

  public static LocalVideoProgressDataSource provideLocalVideoProgressDataSourceDatabase(
      KMPModule instance, DatabaseDriverFactory driverFactory) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalVideoProgressDataSourceDatabase(driverFactory));
  }
}
