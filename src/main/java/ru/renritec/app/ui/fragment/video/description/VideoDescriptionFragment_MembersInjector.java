/*
 * Supplies a VideoDescriptionFragment that already exists with an auth manager, a network executor
 * and a popup notification manager. The three providers are kept from construction. injectMembers
 * takes one value from each provider in that order and passes it to the matching static inject
 * method, which assigns the fragment's field directly. Because the static methods need no injector
 * instance, a single dependency can be replaced on its own.
 */
package ru.renritec.app.ui.fragment.video.description;

import dagger.MembersInjector;

import javax.inject.Provider;

import popup.PopupNotificationManager;
import ru.renritec.rutubecore.manager.auth.AuthManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class VideoDescriptionFragment_MembersInjector implements MembersInjector<VideoDescriptionFragment> {
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<RtNetworkExecutor> networkExecutorProvider;
    private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

    public VideoDescriptionFragment_MembersInjector(Provider<AuthManager> authManagerProvider, Provider<RtNetworkExecutor> networkExecutorProvider, Provider<PopupNotificationManager> popupNotificationManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.networkExecutorProvider = networkExecutorProvider;
        this.popupNotificationManagerProvider = popupNotificationManagerProvider;
    }

    public static MembersInjector<VideoDescriptionFragment> create(Provider<AuthManager> authManagerProvider, Provider<RtNetworkExecutor> networkExecutorProvider, Provider<PopupNotificationManager> popupNotificationManagerProvider) {
        return new VideoDescriptionFragment_MembersInjector(authManagerProvider, networkExecutorProvider, popupNotificationManagerProvider);
    }

    /**
     * The field is overwritten on every call, so injecting twice leaves only the latest auth
     * manager.
     */
    public static void injectAuthManager(VideoDescriptionFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectNetworkExecutor(VideoDescriptionFragment instance, RtNetworkExecutor networkExecutor) {
        instance.networkExecutor = networkExecutor;
    }

    public static void injectPopupNotificationManager(VideoDescriptionFragment instance, PopupNotificationManager popupNotificationManager) {
        instance.popupNotificationManager = popupNotificationManager;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(VideoDescriptionFragment instance) {
        // The fragment is complete only after all three lines have run. If one provider's get()
        // throws, the fields set before it stay assigned and the later fields keep their earlier
        // values.
        injectAuthManager(instance, this.authManagerProvider.get());
        injectNetworkExecutor(instance, this.networkExecutorProvider.get());
        injectPopupNotificationManager(instance, this.popupNotificationManagerProvider.get());
    }
}
