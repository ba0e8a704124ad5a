/*
 * Fills the dependency fields of a ProfileCellPresenter one at a time. Each static method takes a
 * presenter that already exists and writes its second argument straight into the matching field,
 * with no check and no return value. The methods share no state and do not depend on one another,
 * so they can be called in any order, and calling one twice keeps only the later value.
 */
package ru.renritec.rutubecore.ui.adapter.feed.profile;

import android.content.Context;

import dagger.MembersInjector;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;
import ru.renritec.rutubecore.manager.prefs.Prefs;

public final class ProfileCellPresenter_MembersInjector implements MembersInjector<ProfileCellPresenter> {
    /**
     * The write happens from another class, so networkExecutor and its sibling fields cannot be
     * private in ProfileCellPresenter; a null presenter fails here with a NullPointerException.
     */
    public static void injectNetworkExecutor(ProfileCellPresenter profileCellPresenter, RtNetworkExecutor networkExecutor) {
        profileCellPresenter.networkExecutor = networkExecutor;
    }

    public static void injectPrefs(ProfileCellPresenter profileCellPresenter, Prefs prefs) {
        profileCellPresenter.prefs = prefs;
    }

    public static void injectContext(ProfileCellPresenter profileCellPresenter, Context context) {
        profileCellPresenter.context = context;
    }

    public static void injectAuthorizationManager(ProfileCellPresenter profileCellPresenter, AuthorizationManager authorizationManager) {
        profileCellPresenter.authorizationManager = authorizationManager;
    }

    public static void injectAuthOptionsManager(ProfileCellPresenter profileCellPresenter, AuthOptionsManager authOptionsManager) {
        profileCellPresenter.authOptionsManager = authOptionsManager;
    }
}
