/*
 * Gives an existing UploadVideoPresenter four dependencies: an Android Context, a network
 * executor, an analytics manager and an authorization manager. Each comes from its own Provider
 * stored by the constructor. injectMembers reads all four and assigns them through matching static
 * setters that write the fields directly.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class UploadVideoPresenter_MembersInjector implements MembersInjector<UploadVideoPresenter> {
  private final Provider<Context> context;

  private final Provider<RtNetworkExecutor> networkExecutor;

  private final Provider<IAnalyticsManager> mainAppAnalyticsManager;

  private final Provider<AuthorizationManager> authorizationManager;

  public UploadVideoPresenter_MembersInjector(Provider<Context> context,
      Provider<RtNetworkExecutor> networkExecutor,
      Provider<IAnalyticsManager> mainAppAnalyticsManager,
      Provider<AuthorizationManager> authorizationManager) {
    this.context = context;
    this.networkExecutor = networkExecutor;
    this.mainAppAnalyticsManager = mainAppAnalyticsManager;
    this.authorizationManager = authorizationManager;
  }

  @Override
  public void injectMembers(UploadVideoPresenter instance) {
    // The steps run in this order. If a Provider.get throws, the later fields stay unassigned
    // while the earlier ones are already set, so the instance can be left partly filled.
    injectContext(instance, context.get());
    injectNetworkExecutor(instance, networkExecutor.get());
    injectMainAppAnalyticsManager(instance, mainAppAnalyticsManager.get());
    injectAuthorizationManager(instance, authorizationManager.get());
  }

  public static void injectContext(UploadVideoPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectNetworkExecutor(UploadVideoPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  /**
   * Each setter touches only one field, so a caller can swap just the analytics manager and leave
   * the other three fields as they are.
   */
  public static void injectMainAppAnalyticsManager(UploadVideoPresenter instance,
      IAnalyticsManager mainAppAnalyticsManager) {
    instance.mainAppAnalyticsManager = mainAppAnalyticsManager;
  }

  public static void injectAuthorizationManager(UploadVideoPresenter instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }
}
