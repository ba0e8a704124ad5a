/*
 * Builds three static lookup tables once, during class initialization: presenter and component
 * classes mapped to state-provider factories, an activity and three fragment classes mapped to
 * one-element binder lists, and four helper classes mapped to single instances. Each map is filled
 * through a local variable and only then assigned to its public final field.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public abstract class ClassRegistry {

    /**
     * Keyed by class object; each value is a StateProviderFactory built with a byte tag that
     * differs per key.
     */
    public static final HashMap factoriesByType;

    /**
     * Each value comes from Arrays.asList, a fixed-size list, so adding to or removing from it
     * throws UnsupportedOperationException.
     */
    public static final HashMap argumentsByScreen;

    /**
     * The instances are created here once and every lookup returns the same object for as long as
     * the class stays loaded.
     */
    public static final HashMap instancesByType;

    static {
        HashMap factories = new HashMap();

        HashMap arguments = new HashMap();

        HashMap instances = new HashMap();

        // The byte given to each factory is the only thing that tells the four entries apart.
        factories.put(AccountPresenter.class, new StateProviderFactory((byte) 2));
        factories.put(FeedPresenter.class, new StateProviderFactory((byte) 0));
        factories.put(VideoPresenter.class, new StateProviderFactory((byte) 1));
        factories.put(ScopedBaseComponent.class, new StateProviderFactory((byte) 5));

        arguments.put(CoreRootActivity.class, Arrays.asList(new ScreenBinder((byte) 2)));
        arguments.put(CoreFeedFragment.class, Arrays.asList(new ScreenBinder((byte) 0)));
        arguments.put(CoreMainFragment.class, Arrays.asList(new ScreenBinder((byte) 1)));
        arguments.put(CoreTabsFragment.class, Arrays.asList(new ScreenBinder((byte) 3)));

        instances.put(QueueStrategy.class, new QueueStrategy());
        instances.put(SingleStrategy.class, new SingleStrategy());
        instances.put(ListMutator.class, new ListMutator());
        instances.put(EmptyListener.class, new EmptyListener());

        factories.putAll(factories);

        arguments.putAll(arguments);

        instances.putAll(instances);

        // Assignment happens after every put, so the public fields never expose a partly filled
        // map.
        instancesByType = instances;

        argumentsByScreen = arguments;

        factoriesByType = factories;
    }

}
