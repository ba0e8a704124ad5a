/*
 * Fills the injectable fields of a SearchPresenter that already exists, using an endpoint, a
 * network executor, a stub analytic and a popup notification manager. The values come from four
 * providers that are stored when the injector is built. Dagger calls injectMembers on an instance,
 * which asks each provider once and passes each result to the matching static inject method. Those
 * static methods write the field directly, so they can also be called by hand to set a single
 * dependency.
 */
package ru.renritec.app.ui.fragment.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import popup.PopupNotificationManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.analytics.stub.StubAnalytic;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
    private final Provider<Endpoint> endpointProvider;
    private final Provider<RtNetworkExecutor> networkExecutorProvider;
    private final Provider<PopupNotificationManager> popupNotificationManagerProvider;
    private final Provider<StubAnalytic> stubAnalyticProvider;

    /**
     * Arguments follow the order endpoint, executor, stub analytic, popup manager, which is not
     * the field order above; because the generic types differ, swapping two arguments is a compile
     * error rather than a silent mix-up.
     */
    public SearchPresenter_MembersInjector(Provider<Endpoint> endpointProvider, Provider<RtNetworkExecutor> networkExecutorProvider, Provider<StubAnalytic> stubAnalyticProvider, Provider<PopupNotificationManager> popupNotificationManagerProvider) {
        this.endpointProvider = endpointProvider;
        this.networkExecutorProvider = networkExecutorProvider;
        this.stubAnalyticProvider = stubAnalyticProvider;
        this.popupNotificationManagerProvider = popupNotificationManagerProvider;
    }

    public static MembersInjector<SearchPresenter> create(Provider<Endpoint> endpointProvider, Provider<RtNetworkExecutor> networkExecutorProvider, Provider<StubAnalytic> stubAnalyticProvider, Provider<PopupNotificationManager> popupNotificationManagerProvider) {
        return new SearchPresenter_MembersInjector(endpointProvider, networkExecutorProvider, stubAnalyticProvider, popupNotificationManagerProvider);
    }

    /**
     * The package-visible field is assigned with no null check, so passing null leaves the
     * presenter without an endpoint.
     */
    public static void injectEndpoint(SearchPresenter instance, Endpoint endpoint) {
        instance.endpoint = endpoint;
    }

    public static void injectNetworkExecutor(SearchPresenter instance, RtNetworkExecutor networkExecutor) {
        instance.networkExecutor = networkExecutor;
    }

    public static void injectStubAnalytic(SearchPresenter instance, StubAnalytic stubAnalytic) {
        instance.stubAnalytic = stubAnalytic;
    }

    public static void injectPopupNotificationManager(SearchPresenter instance, PopupNotificationManager popupNotificationManager) {
        instance.popupNotificationManager = popupNotificationManager;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SearchPresenter instance) {
        injectEndpoint(instance, this.endpointProvider.get());
        injectNetworkExecutor(instance, this.networkExecutorProvider.get());
        injectStubAnalytic(instance, this.stubAnalyticProvider.get());
        injectPopupNotificationManager(instance, this.popupNotificationManagerProvider.get());
    }
}
