/*
 * Fills the two manager fields of a VideoActionSubmenu from Dagger providers. injectMembers takes
 * one object from each provider per call and hands it to a static setter that writes the field
 * directly, the auth options manager first and the favourites manager second. The static setters
 * also let a component assign a value it already holds, without going through the providers.
 */
package ru.renritec.rutubecore.ui.fragment.submenu;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;

@DaggerGenerated
public final class VideoActionSubmenu_MembersInjector implements MembersInjector<VideoActionSubmenu> {
    /**
     * A provider is held rather than a ready value, so each injectMembers call asks it again;
     * whether that yields the same manager depends on how the binding is scoped.
     */
    private final Provider<AuthOptionsManager> authOptionsManagerProvider;

    private final Provider<FavouritesManager> favouritesManagerProvider;

    public VideoActionSubmenu_MembersInjector(
            Provider<AuthOptionsManager> authOptionsManagerProvider,
            Provider<FavouritesManager> favouritesManagerProvider) {
        this.authOptionsManagerProvider = authOptionsManagerProvider;
        this.favouritesManagerProvider = favouritesManagerProvider;
    }

    @Override
    public void injectMembers(VideoActionSubmenu instance) {
        injectAuthOptionsManager(instance, authOptionsManagerProvider.get());
        injectFavouritesManager(instance, favouritesManagerProvider.get());
    }

    public static void injectAuthOptionsManager(VideoActionSubmenu instance,
                                                AuthOptionsManager authOptionsManager) {
        instance.authOptionsManager = authOptionsManager;
    }

    public static void injectFavouritesManager(VideoActionSubmenu instance,
                                               FavouritesManager favouritesManager) {
        instance.favouritesManager = favouritesManager;
    }
}
