/*
 * Sets the analytics logger field of a SearchAnalyticsTracker that is already constructed. The
 * single provider is kept from construction, and each injectMembers call takes one logger from it
 * and hands it to the static injectMainAppAnalyticsLogger. That method writes the field directly
 * and can also be called by hand.
 */
package ru.renritec.app.ui.fragment.search.analytics;

import analytics.MainAppAnalyticsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAnalyticsTracker_MembersInjector implements MembersInjector<SearchAnalyticsTracker> {
    private final Provider<MainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider;

    public SearchAnalyticsTracker_MembersInjector(Provider<MainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider) {
        this.mainAppAnalyticsLoggerProvider = mainAppAnalyticsLoggerProvider;
    }

    public static MembersInjector<SearchAnalyticsTracker> create(Provider<MainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider) {
        return new SearchAnalyticsTracker_MembersInjector(mainAppAnalyticsLoggerProvider);
    }

    public static void injectMainAppAnalyticsLogger(SearchAnalyticsTracker instance, MainAppAnalyticsLogger mainAppAnalyticsLogger) {
        instance.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SearchAnalyticsTracker instance) {
        // get() runs before the assignment, so a null tracker fails with NullPointerException only
        // after a logger has been obtained.
        injectMainAppAnalyticsLogger(instance, this.mainAppAnalyticsLoggerProvider.get());
    }
}
