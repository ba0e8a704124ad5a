/*
 * Fills the four dependency fields of an already constructed LinkLoginPresenter from Dagger
 * providers. The injector holds one javax.inject Provider per dependency and resolves nothing when
 * it is built. Each injectMembers call asks every provider for a value and writes it through a
 * static per-field setter. Those setters assign the presenter's fields directly, so the fields
 * must stay non-private and visible from this package. Run injectMembers before the presenter
 * reads any of these fields, because until then they are still null.
 */
package ru.renritec.app.ui.fragment.auth.link;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class LinkLoginPresenter_MembersInjector implements MembersInjector<LinkLoginPresenter> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<TvAuthManager> authManagerProvider;

  private final Provider<TvAuthWithCodeManager> authWithCodeManagerProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  /**
   * Only stores the providers and calls no get, so a provider that fails does so later, inside
   * injectMembers.
   */
  public LinkLoginPresenter_MembersInjector(Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider,
      Provider<TvAuthWithCodeManager> authWithCodeManagerProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
    this.authManagerProvider = authManagerProvider;
    this.authWithCodeManagerProvider = authWithCodeManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LinkLoginPresenter> create(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider,
      Provider<TvAuthWithCodeManager> authWithCodeManagerProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    return new LinkLoginPresenter_MembersInjector(networkExecutorProvider, authManagerProvider, authWithCodeManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LinkLoginPresenter instance) {
    // Fields are filled in this fixed order, with one get per provider per call. If a get throws,
    // the fields before it are already set and the rest keep their old values.
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAuthWithCodeManager(instance, authWithCodeManagerProvider.get());
    injectAnalyticsProvider(instance, analyticsProvider.get());
  }

  public static void injectNetworkExecutor(LinkLoginPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectAuthManager(LinkLoginPresenter instance, TvAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAuthWithCodeManager(LinkLoginPresenter instance,
      TvAuthWithCodeManager authWithCodeManager) {
    instance.authWithCodeManager = authWithCodeManager;
  }

  public static void injectAnalyticsProvider(LinkLoginPresenter instance,
      AnalyticsProvider analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
