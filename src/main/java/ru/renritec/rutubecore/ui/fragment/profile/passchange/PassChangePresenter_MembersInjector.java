/*
 * Gives Dagger a static setter for each of the eight dependencies of PassChangePresenter, ranging
 * from resource, auth-option and authorization managers to context, analytics, network and sync
 * objects. Each setter assigns one field of the given presenter and nothing else, so the fields
 * must be visible within this package. The calls share no state and need no order; any field whose
 * setter has not run keeps its previous value.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;
import ru.renritec.rutubecore.manager.resources.AppResourceManager;
import ru.renritec.rutubecore.manager.sync.SyncManager;

public final class PassChangePresenter_MembersInjector implements MembersInjector<PassChangePresenter> {
  @Override
  public void injectMembers(PassChangePresenter instance) {
  }

  /**
   * Stores the app resource manager, a different type from the resources provider that
   * CommentsPresenter receives, so the two presenters draw on separate resource sources.
   */
  public static void injectAppResourceManager(PassChangePresenter instance,
      AppResourceManager appResourceManager) {
    instance.appResourceManager = appResourceManager;
  }

  public static void injectAuthOptionsManager(PassChangePresenter instance,
      AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  public static void injectAuthorizationManager(PassChangePresenter instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectContext(PassChangePresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectMainAppAnalyticsLogger(PassChangePresenter instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }

  /**
   * Sets the analytics manager, which sits beside the logger set by injectMainAppAnalyticsLogger
   * as a second, independent field.
   */
  public static void injectMainAppAnalyticsManager(PassChangePresenter instance,
      IAnalyticsManager mainAppAnalyticsManager) {
    instance.mainAppAnalyticsManager = mainAppAnalyticsManager;
  }

  public static void injectNetworkExecutor(PassChangePresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  /**
   * Hands over the same SyncManager type that SyncFragmentPresenter also receives.
   */
  public static void injectSyncManager(PassChangePresenter instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
