/*
 * Gives Dagger one static setter per dependency of CommentsPresenter: authorization, context, two
 * analytics objects, a network executor, a next-video manager and a resources provider. Each
 * setter writes a single field of the passed presenter directly and returns nothing, so those
 * fields must be reachable from this package. The setters are independent and can run in any
 * order, and a field keeps its earlier value until its own setter is called.
 */
package ru.renritec.rutubecore.ui.fragment.comments;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.core.ResourcesProvider;
import ru.renritec.renritecAnalytics.manager.IAnalyticsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager;

public final class CommentsPresenter_MembersInjector implements MembersInjector<CommentsPresenter> {
  @Override
  public void injectMembers(CommentsPresenter instance) {
  }

  public static void injectAuthorizationManager(CommentsPresenter instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectContext(CommentsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectMainAppAnalyticsLogger(CommentsPresenter instance,
      IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
    instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
  }

  /**
   * Fills a separate field from injectMainAppAnalyticsLogger, of a manager type rather than a
   * logger type, so both calls are needed before both analytics fields hold values.
   */
  public static void injectMainAppAnalyticsManager(CommentsPresenter instance,
      IAnalyticsManager mainAppAnalyticsManager) {
    instance.mainAppAnalyticsManager = mainAppAnalyticsManager;
  }

  public static void injectNetworkExecutor(CommentsPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectNextVideoManager(CommentsPresenter instance,
      NextVideoManager nextVideoManager) {
    instance.nextVideoManager = nextVideoManager;
  }

  public static void injectResourcesProvider(CommentsPresenter instance,
      ResourcesProvider resourcesProvider) {
    instance.resourcesProvider = resourcesProvider;
  }
}
