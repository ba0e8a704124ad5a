/*
 * Sets five fields of an EmailChangePresenter: the network executor, an analytics logger, an
 * analytics manager, a popup notification manager and a Context. Each static method writes its
 * argument into one field on the passed-in presenter and does nothing else, so values are stored
 * exactly as given, null included. This class implements no interface and exposes only these
 * static methods.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.core.PopupNotificationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

public final class EmailChangePresenter_MembersInjector {
    /**
     * The presenter must already exist; a null presenter makes this field write throw a
     * NullPointerException.
     */
    public static void injectNetworkExecutor(EmailChangePresenter emailChangePresenter, RtNetworkExecutor networkExecutor) {
        emailChangePresenter.networkExecutor = networkExecutor;
    }

    public static void injectMainAppAnalyticsLogger(EmailChangePresenter emailChangePresenter, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        emailChangePresenter.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }

    public static void injectMainAppAnalyticsManager(EmailChangePresenter emailChangePresenter, IAnalyticsManager mainAppAnalyticsManager) {
        emailChangePresenter.mainAppAnalyticsManager = mainAppAnalyticsManager;
    }

    public static void injectPopupNotificationManager(EmailChangePresenter emailChangePresenter, PopupNotificationManager popupNotificationManager) {
        emailChangePresenter.popupNotificationManager = popupNotificationManager;
    }

    public static void injectContext(EmailChangePresenter emailChangePresenter, Context context) {
        emailChangePresenter.context = context;
    }
}
