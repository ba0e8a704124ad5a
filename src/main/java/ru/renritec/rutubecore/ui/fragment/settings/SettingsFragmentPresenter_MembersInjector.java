/*
 * Populates a SettingsFragmentPresenter with Prefs, a Context, the authorization manager and an
 * analytics logger. Each of the four static methods is a single field assignment on the given
 * presenter. They keep no state and can run in any order.
 */
package ru.renritec.rutubecore.ui.fragment.settings;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.prefs.Prefs;

public final class SettingsFragmentPresenter_MembersInjector implements MembersInjector<SettingsFragmentPresenter> {
    public static void injectPrefs(SettingsFragmentPresenter settingsFragmentPresenter, Prefs prefs) {
        settingsFragmentPresenter.prefs = prefs;
    }

    /**
     * Whatever Context is passed is kept by the presenter until the field is assigned again, so
     * the caller decides which Context the presenter holds.
     */
    public static void injectContext(SettingsFragmentPresenter settingsFragmentPresenter, Context context) {
        settingsFragmentPresenter.context = context;
    }

    public static void injectAuthorizationManager(SettingsFragmentPresenter settingsFragmentPresenter, AuthorizationManager authorizationManager) {
        settingsFragmentPresenter.authorizationManager = authorizationManager;
    }

    public static void injectMainAppAnalyticsLogger(SettingsFragmentPresenter settingsFragmentPresenter, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        settingsFragmentPresenter.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }
}
