/*
 * Assigns the five dependencies of a TabsFragmentPresenter, from the Android context to the
 * products manager, by writing its fields directly. The constructor only stores the providers, and
 * nothing is fetched until injectMembers runs. injectMembers then calls get on each provider in a
 * fixed order and passes the result to the matching static setter. Because the setters write
 * fields of an existing object, those fields must stay reachable from this package, and they are
 * filled only after the presenter is built, so its constructor cannot use them.
 */
package ru.renritec.rutubecore.ui.fragment.tabs;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.flavour.FlavourConfig;
import ru.renritec.rutubecore.manager.products.ProductsManager;

@DaggerGenerated
public final class TabsFragmentPresenter_MembersInjector implements MembersInjector<TabsFragmentPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<FlavourConfig> flavourConfigProvider;

    private final Provider<Endpoint> endpointProvider;

    private final Provider<SubscriptionsManager> subscriptionManagerProvider;

    private final Provider<ProductsManager> productsManagerProvider;

    /**
     * The constructor only keeps references; no provider is called here.
     */
    public TabsFragmentPresenter_MembersInjector(Provider<Context> contextProvider,
                                                 Provider<FlavourConfig> flavourConfigProvider,
                                                 Provider<Endpoint> endpointProvider,
                                                 Provider<SubscriptionsManager> subscriptionManagerProvider,
                                                 Provider<ProductsManager> productsManagerProvider) {
        this.contextProvider = contextProvider;
        this.flavourConfigProvider = flavourConfigProvider;
        this.endpointProvider = endpointProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.productsManagerProvider = productsManagerProvider;
    }

    /**
     * If one provider throws, the sequence stops: fields set before it keep their new values and
     * later ones, such as the products manager, stay unassigned.
     */
    @Override
    public void injectMembers(TabsFragmentPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectFlavourConfig(instance, flavourConfigProvider.get());
        injectEndpoint(instance, endpointProvider.get());
        injectSubscriptionManager(instance, subscriptionManagerProvider.get());
        injectProductsManager(instance, productsManagerProvider.get());
    }

    /**
     * Each static setter stores its argument as given, with no null check, so passing null leaves
     * the field null.
     */
    public static void injectContext(TabsFragmentPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectFlavourConfig(TabsFragmentPresenter instance,
                                           FlavourConfig flavourConfig) {
        instance.flavourConfig = flavourConfig;
    }

    public static void injectEndpoint(TabsFragmentPresenter instance, Endpoint endpoint) {
        instance.endpoint = endpoint;
    }

    public static void injectSubscriptionManager(TabsFragmentPresenter instance,
                                                 SubscriptionsManager subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    public static void injectProductsManager(TabsFragmentPresenter instance,
                                             ProductsManager productsManager) {
        instance.productsManager = productsManager;
    }
}
