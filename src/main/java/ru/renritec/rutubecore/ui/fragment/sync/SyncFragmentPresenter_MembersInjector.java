/*
 * Gives Dagger static setters for SyncFragmentPresenter's authorization, context, analytics,
 * network and sync dependencies, each writing one field of the given presenter. The presenter
 * holds two separate fields of type AuthorizationManager, authManager and authorizationManager,
 * each filled by its own setter, so one can be set while the other is left untouched.
 */
package ru.renritec.rutubecore.ui.fragment.sync;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.sync.SyncManager;

public final class SyncFragmentPresenter_MembersInjector implements MembersInjector<SyncFragmentPresenter> {
  @Override
  public void injectMembers(SyncFragmentPresenter instance) {
  }

  /**
   * Writes only authManager; injectAuthorizationManager must be called separately to fill the
   * second field of the same type.
   */
  public static void injectAuthManager(SyncFragmentPresenter instance,
      AuthorizationManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Writes only authorizationManager; it does not affect authManager, even when both receive the
   * same instance.
   */
  public static void injectAuthorizationManager(SyncFragmentPresenter instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectContext(SyncFragmentPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectMainAppAnalyticsManager(SyncFragmentPresenter instance,
      IAnalyticsManager mainAppAnalyticsManager) {
    instance.mainAppAnalyticsManager = mainAppAnalyticsManager;
  }

  public static void injectNetworkExecutor(SyncFragmentPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectSyncManager(SyncFragmentPresenter instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
