/*
 * Dagger factory that supplies a SecurityStorageFactory. It resolves a Context from its provider
 * and passes it to RtModule.provideSecurityStorageFactory. Nothing is created at construction;
 * every get() call produces the result anew.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.security.storage.SecurityStorageFactory;

public final class RtModule_ProvideSecurityStorageFactoryFactory implements Factory<SecurityStorageFactory> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvideSecurityStorageFactoryFactory(RtModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityStorageFactory get() {
    return provideSecurityStorageFactory(module, contextProvider.get());
  }

  public static RtModule_ProvideSecurityStorageFactoryFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvideSecurityStorageFactoryFactory(module, contextProvider);
  }

  public static SecurityStorageFactory provideSecurityStorageFactory(RtModule instance,
      Context context) {
    // A null returned by the module method is turned into a NullPointerException here, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityStorageFactory(context));
  }
}
