/*
 * Drives a lifecycle tracker from fragment back stack changes, resuming it when the tabs fragment
 * is on top and stopping it otherwise.
 */
package unnamed;

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public final class TabsBackStackListener implements BackStackChangeListener {
    public final CoreTabsFragment fragment;
    public final LifecycleTracker lifecycle;

    public TabsBackStackListener(CoreTabsFragment coreTabsFragment, LifecycleTracker registry) {
        super();
        // A null registry throws here, while the fragment is not checked.
        registry.getClass();
        this.fragment = coreTabsFragment;
        this.lifecycle = registry;
    }

    @Override
    public void onBackStackChanged() {
        boolean moveToResumed = FragmentUtils.isOnTop(this.fragment);
        // The state checks keep repeated back stack changes from sending the same event pair
        // twice, and start always precedes resume just as pause precedes stop.
        if(moveToResumed && this.lifecycle.state != LifecycleState.RESUMED) {
            this.lifecycle.handleEvent(LifecycleEvent.ON_START);
            this.lifecycle.handleEvent(LifecycleEvent.ON_RESUME);
        }

        if(!moveToResumed && this.lifecycle.state == LifecycleState.RESUMED) {
            this.lifecycle.handleEvent(LifecycleEvent.ON_PAUSE);
            this.lifecycle.handleEvent(LifecycleEvent.ON_STOP);
        }
    }
}
