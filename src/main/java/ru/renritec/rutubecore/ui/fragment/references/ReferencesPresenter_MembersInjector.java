/*
 * Gives a ReferencesPresenter its install UUID provider: the single static method assigns the
 * IInstallUUIDProvider argument to the presenter's deviceIdProvider field unchanged.
 */
package ru.renritec.rutubecore.ui.fragment.references;

import dagger.MembersInjector;

import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;

public final class ReferencesPresenter_MembersInjector implements MembersInjector<ReferencesPresenter> {
    public static void injectDeviceIdProvider(ReferencesPresenter referencesPresenter, IInstallUUIDProvider deviceIdProvider) {
        referencesPresenter.deviceIdProvider = deviceIdProvider;
    }
}
