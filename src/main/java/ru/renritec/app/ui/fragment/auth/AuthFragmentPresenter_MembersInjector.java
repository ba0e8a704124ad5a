/*
 * Injects four dependencies into an AuthFragmentPresenter that already exists: the Android
 * Context, an AuthorizationManager, the RtNetworkExecutor and the AnalyticsManager. The injector
 * keeps one provider per field. On each injectMembers call it pulls a value from every provider
 * and writes it straight into the presenter's fields. Those fields therefore cannot be private,
 * and they are set only after construction, not during it.
 */
package ru.renritec.app.ui.fragment.auth;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

@SuppressWarnings("all")
public final class AuthFragmentPresenter_MembersInjector implements MembersInjector<AuthFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AuthFragmentPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These null checks work only when the JVM runs with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authorizationManagerProvider != null;
    this.authorizationManagerProvider = authorizationManagerProvider;
    assert networkExecutorProvider != null;
    this.networkExecutorProvider = networkExecutorProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AuthFragmentPresenter> create(
      Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AuthFragmentPresenter_MembersInjector(
        contextProvider,
        authorizationManagerProvider,
        networkExecutorProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AuthFragmentPresenter instance) {
    // A null presenter fails fast with a descriptive NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order. If a provider throws, the fields before it are
    // already set and the rest keep their previous values.
    instance.context = contextProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
