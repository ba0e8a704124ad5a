/*
 * Writes the context, endpoint and network executor into an existing FillDataPresenter. create
 * stores one provider per dependency, and injectMembers later asks each provider for a value and
 * assigns it to the presenter field of the same type. Because the fields are set directly, they
 * must be visible from this package.
 */
package ru.renritec.app.ui.fragment.profile.filldata;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class FillDataPresenter_MembersInjector implements MembersInjector<FillDataPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public FillDataPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider, Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  public static MembersInjector<FillDataPresenter> create(Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider, Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new FillDataPresenter_MembersInjector(contextProvider, endpointProvider, networkExecutorProvider);
  }

  /**
   * Assigns the field with no null check, so a null context is stored unchanged.
   */
  public static void injectContext(FillDataPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectEndpoint(FillDataPresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectNetworkExecutor(FillDataPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  @Override
  public void injectMembers(FillDataPresenter instance) {
    // Fields are filled in this fixed order, and a provider that throws stops the rest, leaving
    // the later fields unset.
    injectContext(instance, contextProvider.get());
    injectEndpoint(instance, endpointProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
  }
}
