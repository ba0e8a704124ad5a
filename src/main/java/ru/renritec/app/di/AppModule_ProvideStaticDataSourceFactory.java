/*
 * Offers a static helper that builds StaticDataSource from a ResourcesProvider through AppModule
 * and rejects a null result with NullPointerException.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.app.model.datasource.StaticDataSource;
import ru.renritec.core.ResourcesProvider;

@DaggerGenerated
public final class AppModule_ProvideStaticDataSourceFactory implements Factory<StaticDataSource> {
  /**
   * Takes a ResourcesProvider that is already resolved, so the caller decides when it is fetched.
   */
  public static StaticDataSource provideStaticDataSource(AppModule instance,
      ResourcesProvider resourcesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStaticDataSource(resourcesProvider));
  }
}
