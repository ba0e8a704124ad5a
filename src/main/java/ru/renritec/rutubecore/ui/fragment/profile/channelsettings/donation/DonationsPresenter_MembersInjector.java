/*
 * Fills three dependencies of an existing DonationsPresenter from their own Providers, kept since
 * construction: an Android Context, a network executor and an authorization manager. injectMembers
 * calls the three static setters in a fixed order, and each setter assigns one field directly. The
 * setters can also be called one at a time with ready values.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class DonationsPresenter_MembersInjector implements MembersInjector<DonationsPresenter> {
  private final Provider<Context> context;

  private final Provider<RtNetworkExecutor> networkExecutor;

  private final Provider<AuthorizationManager> authorizationManager;

  public DonationsPresenter_MembersInjector(Provider<Context> context,
      Provider<RtNetworkExecutor> networkExecutor,
      Provider<AuthorizationManager> authorizationManager) {
    this.context = context;
    this.networkExecutor = networkExecutor;
    this.authorizationManager = authorizationManager;
  }

  @Override
  public void injectMembers(DonationsPresenter instance) {
    // If one Provider.get throws, the fields after it in this order stay unassigned while the
    // earlier ones keep their new values.
    injectContext(instance, context.get());
    injectNetworkExecutor(instance, networkExecutor.get());
    injectAuthorizationManager(instance, authorizationManager.get());
  }

  public static void injectContext(DonationsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectNetworkExecutor(DonationsPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectAuthorizationManager(DonationsPresenter instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }
}
