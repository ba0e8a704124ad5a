/*
 * Dagger members injector that sets the presenter's networkExecutor and applicationContext fields
 * from two providers held since construction. create builds it, and injectMembers must receive an
 * already built presenter, setting the executor first and then the context.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class PoolVideoPresenter_MembersInjector implements MembersInjector<PoolVideoPresenter> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<Context> applicationContextProvider;

  public PoolVideoPresenter_MembersInjector(Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<Context> applicationContextProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<PoolVideoPresenter> create(Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<Context> applicationContextProvider) {
    return new PoolVideoPresenter_MembersInjector(networkExecutorProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(PoolVideoPresenter instance) {
    // A null instance fails with an explicit NullPointerException before either provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values come from get() on every call, so whether repeated injection reuses objects depends
    // on each provider.
    instance.networkExecutor = networkExecutorProvider.get();
    instance.applicationContext = applicationContextProvider.get();
  }
}
