/*
 * Sets the Endpoint, RtNetworkExecutor and ScreenResultDispatcher fields on an existing
 * AlertPresenter, taking each value from its own provider. injectMembers runs all three
 * assignments. Each static inject method sets one field, so a caller can inject a single
 * dependency by hand.
 */
package ru.renritec.app.ui.fragment.alert;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.common.navigation.ScreenResultDispatcher;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class AlertPresenter_MembersInjector implements MembersInjector<AlertPresenter> {
  private final Provider<Endpoint> endpointProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<ScreenResultDispatcher> screenResultDispatcherProvider;

  public AlertPresenter_MembersInjector(Provider<Endpoint> endpointProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ScreenResultDispatcher> screenResultDispatcherProvider) {
    this.endpointProvider = endpointProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.screenResultDispatcherProvider = screenResultDispatcherProvider;
  }

  public static MembersInjector<AlertPresenter> create(Provider<Endpoint> endpointProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ScreenResultDispatcher> screenResultDispatcherProvider) {
    return new AlertPresenter_MembersInjector(endpointProvider, networkExecutorProvider, screenResultDispatcherProvider);
  }

  @Override
  public void injectMembers(AlertPresenter instance) {
    // Fields are set in a fixed order: endpoint first, then networkExecutor, then
    // screenResultDispatcher. If a provider throws partway, the fields after it stay unassigned
    // while the earlier ones are already set.
    injectEndpoint(instance, endpointProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectScreenResultDispatcher(instance, screenResultDispatcherProvider.get());
  }

  public static void injectEndpoint(AlertPresenter instance, Endpoint endpoint) {
    // Direct field assignment means these AlertPresenter fields cannot be private. Code that reads
    // them before injection runs will see null.
    instance.endpoint = endpoint;
  }

  public static void injectNetworkExecutor(AlertPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectScreenResultDispatcher(AlertPresenter instance,
      ScreenResultDispatcher screenResultDispatcher) {
    // Nothing checks for null here, so a null value from the dispatcher provider is stored as it
    // is.
    instance.screenResultDispatcher = screenResultDispatcher;
  }
}
