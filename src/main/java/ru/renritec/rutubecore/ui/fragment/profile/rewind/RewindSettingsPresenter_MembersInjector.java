/*
 * Stores a Prefs instance in a RewindSettingsPresenter's prefs field through one static method,
 * with no null check.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind;

import ru.renritec.rutubecore.manager.prefs.Prefs;

public final class RewindSettingsPresenter_MembersInjector {
    public static void injectPrefs(RewindSettingsPresenter rewindSettingsPresenter, Prefs prefs) {
        rewindSettingsPresenter.prefs = prefs;
    }
}
