/*
 * Sets the authorizationManager and networkExecutor fields of a RegistrationCompletionPresenter
 * from two stored Provider objects. The constructor or create records the providers, and each
 * injectMembers call reads both once and assigns the results.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RegistrationCompletionPresenter_MembersInjector implements MembersInjector<RegistrationCompletionPresenter> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public RegistrationCompletionPresenter_MembersInjector(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  public static MembersInjector<RegistrationCompletionPresenter> create(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    // Forwards both providers to the constructor in the same order.
    return new RegistrationCompletionPresenter_MembersInjector(authorizationManagerProvider, networkExecutorProvider);
  }

  @Override
  public void injectMembers(RegistrationCompletionPresenter instance) {
    // A null presenter is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment goes straight to the fields, so the presenter must keep them non-private and
    // non-final within this package.
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
  }
}
