/*
 * Keeps three static lookup tables linking Moxy MVP pieces: view state providers keyed by
 * presenter class, lists of presenter binders keyed by activity or fragment class, and one
 * strategy instance per strategy class. A static initializer fills all three once, when the class
 * is first loaded, so every getter call sees the full tables. Each getter returns the same map
 * object as its public field, so a write made through either is seen by every reader.
 */
package ru.renritec.rutubecore;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity;
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity$$PresentersBinder;
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter;
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter$$ViewStateProvider;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment$$PresentersBinder;
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter;
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter$$ViewStateProvider;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment$$PresentersBinder;
import ru.renritec.rutubecore.ui.fragment.main.MainPresenter;
import ru.renritec.rutubecore.ui.fragment.main.MainPresenter$$ViewStateProvider;
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment$$PresentersBinder;
import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentPresenter;
import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentPresenter$$ViewStateProvider;

public final class MoxyReflector {
    /**
     * After class init this holds four entries, one per presenter class; lookups match the exact
     * Class object, so a subclass of RootPresenter, for example, finds nothing.
     */
    public static Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Each value is a one-element list from Arrays.asList, which is fixed-size: set works, but add
     * or remove throws UnsupportedOperationException.
     */
    public static Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();

    public static Map<Class<?>, Object> getViewStateProviders() {
        return sViewStateProviders;
    }

    public static Map<Class<?>, List<Object>> getPresenterBinders() {
        return sPresenterBinders;
    }

    /**
     * One instance per strategy class, so every caller asking for SkipStrategy.class, say, gets
     * the same shared object rather than a new one.
     */
    public static Map<Class<?>, Object> sStrategies = new HashMap<>();

    public static Map<Class<?>, Object> getStrategies() {
        return sStrategies;
    }

    static {
        // HashMap.put replaces any earlier value under the same key, so a second put with
        // RootPresenter.class would silently drop this provider.
        sViewStateProviders.put(RootPresenter.class, new RootPresenter$$ViewStateProvider());

        sViewStateProviders.put(FeedPresenter.class, new FeedPresenter$$ViewStateProvider());

        sViewStateProviders.put(MainPresenter.class, new MainPresenter$$ViewStateProvider());

        sViewStateProviders.put(TabsFragmentPresenter.class, new TabsFragmentPresenter$$ViewStateProvider());

        // Keys here are view classes, not presenters: the binder for CoreRootActivity is found
        // under CoreRootActivity.class.
        sPresenterBinders.put(CoreRootActivity.class, Arrays.asList(
                new CoreRootActivity$$PresentersBinder()
        ));

        sPresenterBinders.put(CoreFeedFragment.class, Arrays.asList(
                new CoreFeedFragment$$PresentersBinder()
        ));

        sPresenterBinders.put(CoreMainFragment.class, Arrays.asList(
                new CoreMainFragment$$PresentersBinder()
        ));

        sPresenterBinders.put(CoreTabsFragment.class, Arrays.asList(
                new CoreTabsFragment$$PresentersBinder()
        ));

        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());

        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());

        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());

        sStrategies.put(SkipStrategy.class, new SkipStrategy());

        sViewStateProviders.putAll(getViewStateProviders());
        sPresenterBinders.putAll(getPresenterBinders());
        sStrategies.putAll(getStrategies());
    }
}
