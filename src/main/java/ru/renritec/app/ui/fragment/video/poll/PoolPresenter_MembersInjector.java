/*
 * Supplies a PoolPresenter with its single RtNetworkExecutor dependency, fetched from a stored
 * Provider each time injectMembers runs.
 */
package ru.renritec.app.ui.fragment.video.poll;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class PoolPresenter_MembersInjector implements MembersInjector<PoolPresenter> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public PoolPresenter_MembersInjector(Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
  }

  public static MembersInjector<PoolPresenter> create(
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    // Forwards to the constructor unchanged.
    return new PoolPresenter_MembersInjector(networkExecutorProvider);
  }

  @Override
  public void injectMembers(PoolPresenter instance) {
    // Null fails here before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay assignable from this package.
    instance.networkExecutor = networkExecutorProvider.get();
  }
}
