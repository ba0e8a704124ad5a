/*
 * Fills an existing SubscriptionsPresenter's endpoint, static data source and subscriptions
 * manager fields. The constructor and create only keep the three providers. injectMembers is the
 * point where each provider's get() is called, once per field and per call, and each result goes
 * to the matching static setter. Those setters are plain field assignments that can also be called
 * directly to set one field with a value already in hand.
 */
package ru.renritec.app.ui.fragment.subscriptions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.model.datasource.StaticDataSource;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

@DaggerGenerated
public final class SubscriptionsPresenter_MembersInjector implements MembersInjector<SubscriptionsPresenter> {
  private final Provider<Endpoint> endpointProvider;

  private final Provider<StaticDataSource> staticDataSourceProvider;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  public SubscriptionsPresenter_MembersInjector(Provider<Endpoint> endpointProvider,
      Provider<StaticDataSource> staticDataSourceProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider) {
    this.endpointProvider = endpointProvider;
    this.staticDataSourceProvider = staticDataSourceProvider;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
  }

  public static MembersInjector<SubscriptionsPresenter> create(
      Provider<Endpoint> endpointProvider, Provider<StaticDataSource> staticDataSourceProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider) {
    return new SubscriptionsPresenter_MembersInjector(endpointProvider, staticDataSourceProvider, subscriptionsManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsPresenter instance) {
    // The order is endpoint, static data source, subscriptions manager. A throwing provider halts
    // the sequence and leaves the later fields unassigned.
    injectEndpoint(instance, endpointProvider.get());
    injectStaticDataSource(instance, staticDataSourceProvider.get());
    injectSubscriptionsManager(instance, subscriptionsManagerProvider.get());
  }

  public static void injectEndpoint(SubscriptionsPresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectStaticDataSource(SubscriptionsPresenter instance,
      StaticDataSource staticDataSource) {
    instance.staticDataSource = staticDataSource;
  }

  public static void injectSubscriptionsManager(SubscriptionsPresenter instance,
      SubscriptionsManager subscriptionsManager) {
    // There is no null check here, so a null argument is simply stored.
    instance.subscriptionsManager = subscriptionsManager;
  }
}
