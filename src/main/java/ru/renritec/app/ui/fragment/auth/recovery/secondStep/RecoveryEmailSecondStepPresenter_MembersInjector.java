/*
 * Injects just two dependencies, an AuthorizationManager and a SyncManager, into a
 * RecoveryEmailSecondStepPresenter. The providers are stored at construction and queried only when
 * injectMembers is called on a presenter.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.sync.SyncManager;

public final class RecoveryEmailSecondStepPresenter_MembersInjector implements MembersInjector<RecoveryEmailSecondStepPresenter> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public RecoveryEmailSecondStepPresenter_MembersInjector(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<RecoveryEmailSecondStepPresenter> create(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Thin factory over the constructor, taking the same two providers in the same order.
    return new RecoveryEmailSecondStepPresenter_MembersInjector(authorizationManagerProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(RecoveryEmailSecondStepPresenter instance) {
    // Null targets throw before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The authorization manager is assigned first; if its provider throws, syncManager is left
    // untouched.
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
  }
}
