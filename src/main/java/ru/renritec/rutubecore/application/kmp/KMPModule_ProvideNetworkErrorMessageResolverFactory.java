/*
 * Provides the NetworkErrorMessageResolver by letting KMPModule build it from a ResourcesProvider.
 * get() resolves the resources provider and delegates to the static
 * provideNetworkErrorMessageResolver, where a null module result becomes a NullPointerException.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver;
import ru.renritec.multiplatform.core.resources.ResourcesProvider;

public final class KMPModule_ProvideNetworkErrorMessageResolverFactory implements Factory<NetworkErrorMessageResolver> {
  private final KMPModule module;

  /**
   * Holds a javax Provider, not a ResourcesProvider. get() unwraps it once per call before the
   * module builds a resolver.
   */
  private final Provider<ResourcesProvider> resourcesProvider;

  public KMPModule_ProvideNetworkErrorMessageResolverFactory(KMPModule module,
      Provider<ResourcesProvider> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NetworkErrorMessageResolver get() {
    return provideNetworkErrorMessageResolver(module, resourcesProvider.get());
  }

  public static KMPModule_ProvideNetworkErrorMessageResolverFactory create(KMPModule module,
      Provider<ResourcesProvider> resourcesProvider) {
    return new KMPModule_ProvideNetworkErrorMessageResolverFactory(module, resourcesProvider);
  }

  public static NetworkErrorMessageResolver provideNetworkErrorMessageResolver(KMPModule instance,
      ResourcesProvider resourcesProvider) {
    // No resolver is kept here, so each call yields whatever the module returns for that call.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkErrorMessageResolver(resourcesProvider));
  }
}
