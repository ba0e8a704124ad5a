/*
 * Sets eight fields on a PlayerPresenter that other code has already built, taking each value from
 * a provider stored at construction. create and the constructor only keep the providers.
 * injectMembers calls get() on each one in field order and passes the result to a static method
 * that assigns one field directly. Those methods write the fields without setters, so the fields
 * must be visible from this package, which PlayerPresenter shares.
 */
package ru.renritec.app.ui.fragment.player;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubecore.flavour.FlavourConfig;
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;

@DaggerGenerated
public final class PlayerPresenter_MembersInjector implements MembersInjector<PlayerPresenter> {
    private final Provider<Context> appContextProvider;

    private final Provider<Endpoint> renritecEndpointProvider;

    /**
     * The user agent is a bare String; this class neither checks nor alters it and copies whatever
     * this provider returns into the presenter's customUserAgent field.
     */
    private final Provider<String> customUserAgentProvider;

    private final Provider<LogEventDispatcher> logEventDispatcherProvider;

    /**
     * Holds a Provider of DispatchersProvider; the value it yields lands in the presenter field
     * named dispatchers.
     */
    private final Provider<DispatchersProvider> dispatchersProvider;

    private final Provider<VisitorIdInterceptor> visitorIdInterceptorProvider;

    private final Provider<FlavourConfig> flavourConfigProvider;

    private final Provider<RecommendationUrlProvider> recommendationUrlProvider;

    /**
     * Stores the eight providers without calling them, so constructing the injector creates none
     * of the presenter's dependencies.
     */
    public PlayerPresenter_MembersInjector(Provider<Context> appContextProvider,
                                           Provider<Endpoint> renritecEndpointProvider, Provider<String> customUserAgentProvider,
                                           Provider<LogEventDispatcher> logEventDispatcherProvider,
                                           Provider<DispatchersProvider> dispatchersProvider,
                                           Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
                                           Provider<FlavourConfig> flavourConfigProvider,
                                           Provider<RecommendationUrlProvider> recommendationUrlProvider) {
        this.appContextProvider = appContextProvider;
        this.renritecEndpointProvider = renritecEndpointProvider;
        this.customUserAgentProvider = customUserAgentProvider;
        this.logEventDispatcherProvider = logEventDispatcherProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.visitorIdInterceptorProvider = visitorIdInterceptorProvider;
        this.flavourConfigProvider = flavourConfigProvider;
        this.recommendationUrlProvider = recommendationUrlProvider;
    }

    /**
     * Same as the constructor, but returned as the MembersInjector interface, so callers depend
     * only on injectMembers.
     */
    public static MembersInjector<PlayerPresenter> create(Provider<Context> appContextProvider,
                                                          Provider<Endpoint> renritecEndpointProvider, Provider<String> customUserAgentProvider,
                                                          Provider<LogEventDispatcher> logEventDispatcherProvider,
                                                          Provider<DispatchersProvider> dispatchersProvider,
                                                          Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
                                                          Provider<FlavourConfig> flavourConfigProvider,
                                                          Provider<RecommendationUrlProvider> recommendationUrlProvider) {
        return new PlayerPresenter_MembersInjector(appContextProvider, renritecEndpointProvider, customUserAgentProvider, logEventDispatcherProvider, dispatchersProvider, visitorIdInterceptorProvider, flavourConfigProvider, recommendationUrlProvider);
    }

    /**
     * Each call resolves all eight providers anew, one get() per field in this order. If a get()
     * throws, the fields set before it stay set and the rest keep their old values, so a presenter
     * can end up partly injected.
     */
    @Override
    public void injectMembers(PlayerPresenter instance) {
        injectAppContext(instance, appContextProvider.get());
        injectRenritecEndpoint(instance, renritecEndpointProvider.get());
        injectCustomUserAgent(instance, customUserAgentProvider.get());
        injectLogEventDispatcher(instance, logEventDispatcherProvider.get());
        injectDispatchers(instance, dispatchersProvider.get());
        injectVisitorIdInterceptor(instance, visitorIdInterceptorProvider.get());
        injectFlavourConfig(instance, flavourConfigProvider.get());
        injectRecommendationUrlProvider(instance, recommendationUrlProvider.get());
    }

    /**
     * Can be called without an injector instance to set just this one field; it overwrites any
     * value the field already holds.
     */
    public static void injectAppContext(PlayerPresenter instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectRenritecEndpoint(PlayerPresenter instance, Endpoint renritecEndpoint) {
        instance.renritecEndpoint = renritecEndpoint;
    }

    public static void injectCustomUserAgent(PlayerPresenter instance, String customUserAgent) {
        instance.customUserAgent = customUserAgent;
    }

    public static void injectLogEventDispatcher(PlayerPresenter instance,
                                                LogEventDispatcher logEventDispatcher) {
        instance.logEventDispatcher = logEventDispatcher;
    }

    public static void injectDispatchers(PlayerPresenter instance, DispatchersProvider dispatchers) {
        instance.dispatchers = dispatchers;
    }

    public static void injectVisitorIdInterceptor(PlayerPresenter instance,
                                                  VisitorIdInterceptor visitorIdInterceptor) {
        instance.visitorIdInterceptor = visitorIdInterceptor;
    }

    public static void injectFlavourConfig(PlayerPresenter instance, FlavourConfig flavourConfig) {
        instance.flavourConfig = flavourConfig;
    }

    /**
     * The parameter shares its name with the presenter field and with the provider field here, but
     * what is assigned is the resolved RecommendationUrlProvider, not the javax Provider wrapping
     * it.
     */
    public static void injectRecommendationUrlProvider(PlayerPresenter instance,
                                                       RecommendationUrlProvider recommendationUrlProvider) {
        instance.recommendationUrlProvider = recommendationUrlProvider;
    }
}
