/*
 * Writes three dependencies, a network executor, a push analytics logger and a Context, into a
 * NotificationPresenter, one static method per field. Like the email change injector it implements
 * no interface. Each method is a single unchecked assignment that is independent of the others.
 */
package ru.renritec.rutubecore.ui.fragment.profile.notifications;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;

public final class NotificationPresenter_MembersInjector {
    public static void injectNetworkExecutor(NotificationPresenter notificationPresenter, RtNetworkExecutor networkExecutor) {
        notificationPresenter.networkExecutor = networkExecutor;
    }

    public static void injectPushAnalyticsLogger(NotificationPresenter notificationPresenter, PushAnalyticsLogger pushAnalyticsLogger) {
        notificationPresenter.pushAnalyticsLogger = pushAnalyticsLogger;
    }

    public static void injectContext(NotificationPresenter notificationPresenter, Context context) {
        notificationPresenter.context = context;
    }
}
