/*
 * Copies values from four stored providers into an existing PlayerViewModel. The constructor or
 * create keeps the providers. Each injectMembers call resolves them in a fixed order and hands
 * each value to a static method that writes one field. The static methods can also be called alone
 * to set a single field.
 */
package ru.renritec.app.ui.fragment.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;

/**
 * Injects four fields of a PlayerViewModel that already exists. Its AuthorizationManager is the
 * multiplatform shared type, not the ru.renritec.authorization one used elsewhere, and the two
 * cannot stand in for each other.
 */
@DaggerGenerated
public final class PlayerViewModel_MembersInjector implements MembersInjector<PlayerViewModel> {
    private final Provider<AuthorizationManager> authorizationManagerProvider;

    private final Provider<FavouritesManager> favouritesManagerProvider;

    /**
     * Supplies a SubscriptionsManager for the view model field named subscriptionManager,
     * singular, unlike the type.
     */
    private final Provider<SubscriptionsManager> subscriptionManagerProvider;

    private final Provider<Router> routerProvider;

    public PlayerViewModel_MembersInjector(
            Provider<AuthorizationManager> authorizationManagerProvider,
            Provider<FavouritesManager> favouritesManagerProvider,
            Provider<SubscriptionsManager> subscriptionManagerProvider,
            Provider<Router> routerProvider) {
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.favouritesManagerProvider = favouritesManagerProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Returns the interface type, so callers see only injectMembers; it does nothing beyond
     * calling the constructor.
     */
    public static MembersInjector<PlayerViewModel> create(
            Provider<AuthorizationManager> authorizationManagerProvider,
            Provider<FavouritesManager> favouritesManagerProvider,
            Provider<SubscriptionsManager> subscriptionManagerProvider,
            Provider<Router> routerProvider) {
        return new PlayerViewModel_MembersInjector(authorizationManagerProvider, favouritesManagerProvider, subscriptionManagerProvider, routerProvider);
    }

    /**
     * Nothing is cached: every call asks all four providers again, so injecting the same view
     * model twice may replace its managers with different instances. A get() that throws leaves
     * earlier fields set and later ones unchanged.
     */
    @Override
    public void injectMembers(PlayerViewModel instance) {
        injectAuthorizationManager(instance, authorizationManagerProvider.get());
        injectFavouritesManager(instance, favouritesManagerProvider.get());
        injectSubscriptionManager(instance, subscriptionManagerProvider.get());
        injectRouter(instance, routerProvider.get());
    }

    public static void injectAuthorizationManager(PlayerViewModel instance,
                                                  AuthorizationManager authorizationManager) {
        instance.authorizationManager = authorizationManager;
    }

    public static void injectFavouritesManager(PlayerViewModel instance,
                                               FavouritesManager favouritesManager) {
        instance.favouritesManager = favouritesManager;
    }

    public static void injectSubscriptionManager(PlayerViewModel instance,
                                                 SubscriptionsManager subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    /**
     * Assigns the same Router type, ru.renritec.app.ui.Router, that
     * ChannelDescriptionFragment_MembersInjector injects. The two share an object only if their
     * providers return the same one.
     */
    public static void injectRouter(PlayerViewModel instance, Router router) {
        instance.router = router;
    }
}
