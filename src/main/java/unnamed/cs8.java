/*
 * Base holder that picks a view-state proxy from the registry entry for its runtime class and
 * attaches views to it. Each stateId from 0 to 4 selects a specific state class, and any other id
 * gives TabsView$$State. With no registry entry, state and stateProxy are both null. Views
 * attached without a proxy are kept only weakly.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import ru.renritec.app.ui.fragment.showcase.ShowcaseView$$State;
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsView$$State;
import ru.renritec.rutubecore.ui.activity.tabs.RootView$$State;
import ru.renritec.rutubecore.ui.fragment.feed.FeedView$$State;
import ru.renritec.rutubecore.ui.fragment.main.MainView$$State;
import ru.renritec.rutubecore.ui.fragment.tabs.TabsView$$State;

public abstract class cs8 {
    public String tag;
    public final ds8 state;
    public final ViewStateProxy stateProxy;
    public final Set views;
    public boolean firstAttach = true;
    public cs8() {
        ViewStateBinding binding = (ViewStateBinding) ServiceRegistry.adaptersByType.get(this.getClass());
        ViewStateProxy proxy;
        if (binding == null) {
            proxy = null;
        } else {
            switch (binding.stateId) {
                case 0:
                    proxy = new FeedView$$State();
                    break;
                case 1:
                    proxy = new MainView$$State();
                    break;
                case 2:
                    proxy = new RootView$$State();
                    break;
                case 3:
                    proxy = new ShowcaseView$$State();
                    break;
                case 4:
                    proxy = new SubscriptionsView$$State();
                    break;
                default:
                    proxy = new TabsView$$State();
            }
        }
        // state and stateProxy always refer to the same object, or are both null.
        this.state = (ds8) proxy;
        this.stateProxy = (ViewStateProxy) this.state;
        // The set is backed by a WeakHashMap, so it does not keep views alive.
        this.views = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public abstract void b();

    public void a(ds8 view) {
        ViewStateProxy proxy = this.stateProxy;
        // With a proxy the view goes only to the proxy; it is kept in the weak set only when there
        // is no proxy.
        if (proxy != null) {
            proxy.attachView(view);
        } else {
            this.views.add(view);
        }

        // firstAttach becomes false on the first call and stays false.
        if (this.firstAttach) {
            this.firstAttach = false;
        }

    }
}
