/*
 * Supplies a BrowserFragmentPresenter with its analytics logger in two ways. A caller can use the
 * static setter directly, or can build an instance around a Provider and call injectMembers, which
 * fetches a logger and passes it to that same setter.
 */
package ru.renritec.rutubecore.ui.fragment.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

public final class BrowserFragmentPresenter_MembersInjector implements MembersInjector<BrowserFragmentPresenter> {
    /**
     * This provider is read on every injectMembers call, so each presenter gets whatever the
     * provider returns at that moment.
     */
    private final Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider;

    public BrowserFragmentPresenter_MembersInjector(Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider) {
        this.mainAppAnalyticsLoggerProvider = mainAppAnalyticsLoggerProvider;
    }

    @Override
    public void injectMembers(BrowserFragmentPresenter instance) {
        // get() runs at injection time, not in the constructor, so building the injector does not
        // yet ask the provider for a logger.
        injectMainAppAnalyticsLogger(instance, mainAppAnalyticsLoggerProvider.get());
    }

    public static void injectMainAppAnalyticsLogger(BrowserFragmentPresenter browserFragmentPresenter, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        browserFragmentPresenter.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }
}
