/*
 * Fills the two manager fields of a PurchaseHeaderCellPresenter from Dagger providers that are
 * held from construction onward. A caller builds the injector through create or the constructor,
 * then calls injectMembers for each presenter. Each call asks both providers again, so whether
 * presenters share a manager depends on each provider's binding.
 */
package ru.renritec.app.ui.adapter.feed.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.purchase.PurchaseManager;

public final class PurchaseHeaderCellPresenter_MembersInjector implements MembersInjector<PurchaseHeaderCellPresenter> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public PurchaseHeaderCellPresenter_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<PurchaseHeaderCellPresenter> create(
      Provider<AuthorizationManager> authorizationManagerProvider, Provider<PurchaseManager> purchaseManagerProvider) {
    return new PurchaseHeaderCellPresenter_MembersInjector(authorizationManagerProvider, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseHeaderCellPresenter instance) {
    // A null target is rejected before any provider is asked, so no manager is fetched when
    // nothing can receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.purchaseManager = purchaseManagerProvider.get();
  }
}
