/*
 * Supplies an RtNetworkExecutor by reading a Context, an Endpoint and an OkHttp CookieJar from
 * their providers and passing them to RtModule.providedNetworkExecutor. Dependencies are looked up
 * only inside get(), not at construction, and each get() builds through the module again rather
 * than reusing an earlier result.
 */
package ru.renritec.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvidedNetworkExecutorFactory implements Factory<RtNetworkExecutor> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<CookieJar> cookieJarProvider;

  public RtModule_ProvidedNetworkExecutorFactory(
      RtModule module,
      Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider,
      Provider<CookieJar> cookieJarProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public RtNetworkExecutor get() {
    // Argument order must match the module method's parameters: context, endpoint, then cookie
    // jar.
    RtNetworkExecutor result =
        module.providedNetworkExecutor(
            contextProvider.get(), endpointProvider.get(), cookieJarProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so callers depend only on
   * the interface.
   */
  public static Factory<RtNetworkExecutor> create(
      RtModule module,
      Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider,
      Provider<CookieJar> cookieJarProvider) {
    return new RtModule_ProvidedNetworkExecutorFactory(module, contextProvider, endpointProvider, cookieJarProvider);
  }
}
