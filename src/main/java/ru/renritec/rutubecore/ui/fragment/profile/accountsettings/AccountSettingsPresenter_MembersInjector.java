/*
 * Populates an AccountSettingsPresenter with six dependencies: a settings repository, the
 * authorization manager, two analytics objects, an Android Context and a NextVideoManager. Each
 * static method writes its argument directly into one field of the given presenter, with no
 * validation and no return value. No method reads another field, so the order of calls does not
 * matter.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager;
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository;

public final class AccountSettingsPresenter_MembersInjector implements MembersInjector<AccountSettingsPresenter> {
    /**
     * The repository type is imported from the profilesettings package rather than declared beside
     * this presenter.
     */
    public static void injectRepository(AccountSettingsPresenter accountSettingsPresenter, ProfileSettingsRepository repository) {
        accountSettingsPresenter.repository = repository;
    }

    public static void injectAuthorizationManager(AccountSettingsPresenter accountSettingsPresenter, AuthorizationManager authorizationManager) {
        accountSettingsPresenter.authorizationManager = authorizationManager;
    }

    public static void injectMainAppAnalyticsLogger(AccountSettingsPresenter accountSettingsPresenter, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        accountSettingsPresenter.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }

    /**
     * Kept apart from injectMainAppAnalyticsLogger because the logger and this IAnalyticsManager
     * are distinct types in distinct fields, so setting one leaves the other untouched.
     */
    public static void injectMainAppAnalyticsManager(AccountSettingsPresenter accountSettingsPresenter, IAnalyticsManager mainAppAnalyticsManager) {
        accountSettingsPresenter.mainAppAnalyticsManager = mainAppAnalyticsManager;
    }

    public static void injectContext(AccountSettingsPresenter accountSettingsPresenter, Context context) {
        accountSettingsPresenter.context = context;
    }

    public static void injectNextVideoManager(AccountSettingsPresenter accountSettingsPresenter, NextVideoManager nextVideoManager) {
        accountSettingsPresenter.nextVideoManager = nextVideoManager;
    }
}
