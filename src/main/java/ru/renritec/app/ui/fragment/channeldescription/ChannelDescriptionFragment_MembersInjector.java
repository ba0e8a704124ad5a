/*
 * Sets the router field of an existing ChannelDescriptionFragment. injectMembers resolves the
 * stored Router provider on each call, while the static injectRouter lets a caller assign a Router
 * it already has.
 */
package ru.renritec.app.ui.fragment.channeldescription;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;

@DaggerGenerated
public final class ChannelDescriptionFragment_MembersInjector implements MembersInjector<ChannelDescriptionFragment> {
    private final Provider<Router> routerProvider;

    public ChannelDescriptionFragment_MembersInjector(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<ChannelDescriptionFragment> create(Provider<Router> routerProvider) {
        return new ChannelDescriptionFragment_MembersInjector(routerProvider);
    }

    @Override
    public void injectMembers(ChannelDescriptionFragment instance) {
        // Calls get() afresh for each injection, so whether fragments share one Router depends on
        // the provider.
        injectRouter(instance, routerProvider.get());
    }

    public static void injectRouter(ChannelDescriptionFragment instance, Router router) {
        instance.router = router;
    }
}
