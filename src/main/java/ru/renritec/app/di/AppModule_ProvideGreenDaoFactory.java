/*
 * Provides the database DaoSession to the Dagger graph by calling the module's provideGreenDao,
 * which takes no inputs, and null-checking the result.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.app.model.db.DaoSession;

public final class AppModule_ProvideGreenDaoFactory implements Factory<DaoSession> {
  private final AppModule module;

  public AppModule_ProvideGreenDaoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DaoSession get() {
    // Every get calls the module method again; this class holds no session itself.
    return provideGreenDao(module);
  }

  public static AppModule_ProvideGreenDaoFactory create(AppModule module) {
    return new AppModule_ProvideGreenDaoFactory(module);
  }

  public static DaoSession provideGreenDao(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGreenDao());
  }
}
