/*
 * Static lookup tables filled once at class load. Adapters are keyed by presenter or view-model
 * class, screen argument lists by fragment class, and provider instances by their own class.
 * ClassRegistry entries are merged last with putAll, so for a shared key the ClassRegistry value
 * replaces the one added here.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment;

public final class ServiceRegistry {

    public static final HashMap adaptersByType = new HashMap<>();
    public static final HashMap fragmentArgsByType;
    public static final HashMap providersByType;

    static {
        adaptersByType.put(ShowcaseFeedPresenter.class, new TypedFactory((byte) 3));
        adaptersByType.put(SubscriptionFeedViewModel.class, new TypedFactory((byte) 4));
        fragmentArgsByType = new HashMap<>();
        Object[] objArr = {new ScreenArgument((byte) 4)};
        // Arrays.asList gives a fixed-size list backed by the one-element array.
        fragmentArgsByType.put(ShowcaseFragment.class, Arrays.asList(objArr));
        Object[] objArr2 = {new ScreenArgument((byte) 5)};
        fragmentArgsByType.put(SubscriptionsFragment.class, Arrays.asList(objArr2));
        providersByType = new HashMap<>();
        // Each provider is keyed by its own class, so a lookup by class returns an instance of
        // that class unless a later merge replaces it.
        providersByType.put(InstanceProvider.class, new InstanceProvider());
        providersByType.put(AuxiliaryProvider.class, new AuxiliaryProvider());
        providersByType.put(ListMutator.class, new ListMutator());
        adaptersByType.putAll(ClassRegistry.factoriesByType);
        fragmentArgsByType.putAll(ClassRegistry.argumentsByScreen);
        providersByType.putAll(ClassRegistry.instancesByType);
    }
}
