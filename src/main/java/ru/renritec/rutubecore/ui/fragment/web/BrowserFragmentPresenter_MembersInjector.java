package ru.renritec.rutubecore.ui.fragment.web;

import dagger.MembersInjector;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

/**
 * Sets the single analytics logger field by a direct write, so that field must stay non-private.
 */
public final class BrowserFragmentPresenter_MembersInjector implements MembersInjector<BrowserFragmentPresenter> {
    public static void injectMainAppAnalyticsLogger(BrowserFragmentPresenter browserFragmentPresenter, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        browserFragmentPresenter.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }
}
