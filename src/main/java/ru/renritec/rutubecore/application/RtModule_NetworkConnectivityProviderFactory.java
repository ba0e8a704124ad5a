/*
 * Creates the NetworkConnectivityProvider from the RtApp application by way of RtModule. The
 * provider-backed factory is made with create(), and the static method serves callers holding an
 * RtApp. Both paths end in the module call and its null check.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider;

public final class RtModule_NetworkConnectivityProviderFactory implements Factory<NetworkConnectivityProvider> {
  private final RtModule module;

  private final Provider<RtApp> applicationProvider;

  public RtModule_NetworkConnectivityProviderFactory(RtModule module,
      Provider<RtApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkConnectivityProvider get() {
    // This calls the static method below, whose name matches the type name. Java keeps method and
    // type names in separate namespaces, so this call does not construct anything.
    return NetworkConnectivityProvider(module, applicationProvider.get());
  }

  public static RtModule_NetworkConnectivityProviderFactory create(RtModule module,
      Provider<RtApp> applicationProvider) {
    return new RtModule_NetworkConnectivityProviderFactory(module, applicationProvider);
  }

  /**
   * The method keeps the module method's name unchanged, so a rename here must follow RtModule.
   */
  public static NetworkConnectivityProvider NetworkConnectivityProvider(RtModule instance,
      RtApp application) {
    // A null result from the module throws a NullPointerException, so a connectivity provider is
    // always present once injected.
    return Preconditions.checkNotNullFromProvides(instance.NetworkConnectivityProvider(application));
  }
}
