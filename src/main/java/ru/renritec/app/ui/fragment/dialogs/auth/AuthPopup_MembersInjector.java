/*
 * Gives an AuthPopup its authorization and auth-options managers. The injector keeps two providers
 * from construction or from create. Each injectMembers call fetches one value from each provider,
 * authorizationManager first and then authOptionsManager, and assigns them directly to the popup's
 * non-private fields.
 */
package ru.renritec.app.ui.fragment.dialogs.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;

public final class AuthPopup_MembersInjector implements MembersInjector<AuthPopup> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  public AuthPopup_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
  }

  public static MembersInjector<AuthPopup> create(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider) {
    return new AuthPopup_MembersInjector(authorizationManagerProvider, authOptionsManagerProvider);
  }

  @Override
  public void injectMembers(AuthPopup instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If authOptionsManagerProvider throws, authorizationManager has already been assigned, which
    // leaves the popup only partly injected.
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.authOptionsManager = authOptionsManagerProvider.get();
  }
}
