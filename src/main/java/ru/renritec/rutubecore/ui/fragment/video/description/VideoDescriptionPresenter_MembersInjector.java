/*
 * Injects seven collaborators into a VideoDescriptionPresenter: the endpoint, the context, the
 * subscriptions, views and favourites managers, a recommendation URL provider and a resources
 * provider. Construction stores one Dagger provider per dependency. injectMembers resolves them in
 * the order they are declared and passes each to a static method that assigns the presenter field
 * directly. The fields are written only by injectMembers or by the static setters called one at a
 * time, so a presenter must go through one of these before code reads them.
 */
package ru.renritec.rutubecore.ui.fragment.video.description;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.resources.ResourcesProvider;
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider;

@DaggerGenerated
public final class VideoDescriptionPresenter_MembersInjector implements MembersInjector<VideoDescriptionPresenter> {
    private final Provider<Endpoint> endpointProvider;

    private final Provider<Context> contextProvider;

    private final Provider<SubscriptionsManager> subscriptionManagerProvider;

    private final Provider<ViewsManager> viewManagerProvider;

    private final Provider<FavouritesManager> favouritesManagerProvider;

    private final Provider<RecommendationUrlProvider> recommendationUrlProvider;

    /**
     * The ResourcesProvider supplied here is the multiplatform resources type, not a Dagger
     * Provider, even though the field and the presenter field share the name
     * multiplatformResourcesProvider.
     */
    private final Provider<ResourcesProvider> multiplatformResourcesProvider;

    public VideoDescriptionPresenter_MembersInjector(Provider<Endpoint> endpointProvider,
                                                     Provider<Context> contextProvider,
                                                     Provider<SubscriptionsManager> subscriptionManagerProvider,
                                                     Provider<ViewsManager> viewManagerProvider,
                                                     Provider<FavouritesManager> favouritesManagerProvider,
                                                     Provider<RecommendationUrlProvider> recommendationUrlProvider,
                                                     Provider<ResourcesProvider> multiplatformResourcesProvider) {
        // The parameters have the same names as the fields, so this. is needed to assign the
        // fields instead of reassigning the parameters.
        this.endpointProvider = endpointProvider;
        this.contextProvider = contextProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.viewManagerProvider = viewManagerProvider;
        this.favouritesManagerProvider = favouritesManagerProvider;
        this.recommendationUrlProvider = recommendationUrlProvider;
        this.multiplatformResourcesProvider = multiplatformResourcesProvider;
    }

    /**
     * The seven get calls run one after another; if one throws, the fields set before it keep
     * their values and the rest stay unassigned.
     */
    @Override
    public void injectMembers(VideoDescriptionPresenter instance) {
        injectEndpoint(instance, endpointProvider.get());
        injectContext(instance, contextProvider.get());
        injectSubscriptionManager(instance, subscriptionManagerProvider.get());
        injectViewManager(instance, viewManagerProvider.get());
        injectFavouritesManager(instance, favouritesManagerProvider.get());
        injectRecommendationUrlProvider(instance, recommendationUrlProvider.get());
        injectMultiplatformResourcesProvider(instance, multiplatformResourcesProvider.get());
    }

    public static void injectEndpoint(VideoDescriptionPresenter instance, Endpoint endpoint) {
        instance.endpoint = endpoint;
    }

    public static void injectContext(VideoDescriptionPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectSubscriptionManager(VideoDescriptionPresenter instance,
                                                 SubscriptionsManager subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    public static void injectViewManager(VideoDescriptionPresenter instance,
                                         ViewsManager viewManager) {
        instance.viewManager = viewManager;
    }

    public static void injectFavouritesManager(VideoDescriptionPresenter instance,
                                               FavouritesManager favouritesManager) {
        instance.favouritesManager = favouritesManager;
    }

    /**
     * Takes the resolved object, not its Dagger provider, so a caller outside injectMembers must
     * pass a RecommendationUrlProvider that already exists.
     */
    public static void injectRecommendationUrlProvider(VideoDescriptionPresenter instance,
                                                       RecommendationUrlProvider recommendationUrlProvider) {
        instance.recommendationUrlProvider = recommendationUrlProvider;
    }

    public static void injectMultiplatformResourcesProvider(
            VideoDescriptionPresenter instance, ResourcesProvider multiplatformResourcesProvider) {
        instance.multiplatformResourcesProvider = multiplatformResourcesProvider;
    }
}
