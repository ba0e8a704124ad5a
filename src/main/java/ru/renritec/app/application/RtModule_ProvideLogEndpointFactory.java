/*
 * Supplies the logging Endpoint by reading a host String from its provider and passing it to
 * RtModule.provideLogEndpoint on every get call. The static create method is a shortcut for the
 * constructor.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;

@SuppressWarnings("all")
public final class RtModule_ProvideLogEndpointFactory implements Factory<Endpoint> {
  private final RtModule module;

  private final Provider<String> hostProvider;

  public RtModule_ProvideLogEndpointFactory(RtModule module, Provider<String> hostProvider) {
    assert module != null;
    this.module = module;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  @Override
  public Endpoint get() {
    // The host is fetched fresh for each call, and a null Endpoint from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLogEndpoint(hostProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(RtModule module, Provider<String> hostProvider) {
    return new RtModule_ProvideLogEndpointFactory(module, hostProvider);
  }
}
