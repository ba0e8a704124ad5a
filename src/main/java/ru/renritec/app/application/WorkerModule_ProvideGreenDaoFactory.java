/*
 * Hands out the DaoSession that WorkerModule.provideGreenDao returns, calling that method on every
 * get() and throwing NullPointerException if it returns null.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.app.model.db.DaoSession;

public final class WorkerModule_ProvideGreenDaoFactory implements Factory<DaoSession> {
  private final WorkerModule module;

  public WorkerModule_ProvideGreenDaoFactory(WorkerModule module) {
    this.module = module;
  }

  @Override
  public DaoSession get() {
    // No providers are needed here because the module method takes no arguments.
    DaoSession result = module.provideGreenDao();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DaoSession> create(WorkerModule module) {
    return new WorkerModule_ProvideGreenDaoFactory(module);
  }
}
