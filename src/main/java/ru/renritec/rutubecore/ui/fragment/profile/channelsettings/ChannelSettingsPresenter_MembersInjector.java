/*
 * Assigns four dependencies to a ChannelSettingsPresenter: a ChannelSettingsRepository, the
 * authorization manager, an analytics logger and a Context. There is one static method per field,
 * and each is a plain write with no checks. The methods share nothing, so any call order gives the
 * same result.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;

public final class ChannelSettingsPresenter_MembersInjector implements MembersInjector<ChannelSettingsPresenter> {
    /**
     * ChannelSettingsRepository needs no import because it sits in this same package.
     */
    public static void injectRepository(ChannelSettingsPresenter channelSettingsPresenter, ChannelSettingsRepository repository) {
        channelSettingsPresenter.repository = repository;
    }

    public static void injectAuthorizationManager(ChannelSettingsPresenter channelSettingsPresenter, AuthorizationManager authorizationManager) {
        channelSettingsPresenter.authorizationManager = authorizationManager;
    }

    public static void injectMainAppAnalyticsLogger(ChannelSettingsPresenter channelSettingsPresenter, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        channelSettingsPresenter.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }

    public static void injectContext(ChannelSettingsPresenter channelSettingsPresenter, Context context) {
        channelSettingsPresenter.context = context;
    }
}
