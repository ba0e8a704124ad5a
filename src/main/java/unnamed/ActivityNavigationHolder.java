/*
 * Wraps a NavigationController around an Android context. The constructor creates the controller,
 * walks the context wrapper chain to find the hosting Activity, and registers a NavigatorBase and
 * an ActivityNavigator with the controller's navigator provider. The other methods read or change
 * the controller's back queue: addListener registers a destination listener and notifies it at
 * once when an entry exists, countEntries counts entries, and canNavigateBack pops the current
 * destination. navigateTo passes a route string straight to the controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Iterator;
import java.util.Objects;

import kotlin.sequences.SequencesKt;

public final class ActivityNavigationHolder {
    public final Activity activity;
    public final boolean attached;
    public final Context context;
    public final FragmentTask fragmentTask;
    public final Holder holder;
    public final NavigationController navigator;
    public boolean ready;

    public ActivityNavigationHolder(Context context) {
        this.context = context;
        this.navigator = new NavigationController(this, new NavigationHolderAction(this, (byte) 0));
        this.holder = new Holder(context, (byte) 5);
        // Lazily walks base contexts: a ContextWrapper yields its base context and any other
        // context yields null, which ends the sequence.
        Iterator iterator = SequencesKt.generateSequence(context, (Context c) -> c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null).iterator();
        Object obj;
        // first context in the chain that is an Activity
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
        } while (!(obj instanceof Activity));
        // Null when no context in the chain is an Activity, for example when only an application
        // context was passed.
        this.activity = (Activity) obj;
        this.fragmentTask = new FragmentTask((byte) 2, this, false);
        this.attached = true;
        NavigationController navigationController = this.navigator;
        NavigatorNameCache navigatorNameCache = navigationController.navigatorProvider;
        navigatorNameCache.addNavigator(new NavigatorBase(navigatorNameCache));
        NavigationController navigationController2 = this.navigator;
        navigationController2.navigatorProvider.addNavigator(new ActivityNavigator(this.context));
        NavigationHolderAction holderAction = new NavigationHolderAction(this, (byte) 1);
        new LazyValue(holderAction);
    }

    public static void navigateTo(ActivityNavigationHolder activityNavigationHolder, String str) {
        activityNavigationHolder.navigator.navigate(str, null);
    }

    /**
     * The immediate notification lets a listener added after navigation started still learn about
     * the current destination. With an empty queue it hears nothing until the next change.
     */
    public final void addListener(DestinationListener listener) {
        NavigationController navigationController = this.navigator;
        navigationController.listeners.add(listener);
        SlidingBuffer slidingBuffer = navigationController.backQueue;
        if (!slidingBuffer.isEmpty()) {
            androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) slidingBuffer.last();
            androidx.navigation.NavDestination destination = backStackEntry.getDestination();
            backStackEntry.getArguments();
            listener.onDestinationChanged();
        }
    }

    /**
     * Entries whose destination is a DestinationFactory are not counted, so a queue of one factory
     * destination and two others gives 2. The ++i10 < 0 test turns an int overflow into an
     * exception instead of a negative result.
     */
    public final int countEntries() {
        SlidingBuffer slidingBuffer = this.navigator.backQueue;
        int i10 = 0;
        if (slidingBuffer != null && slidingBuffer.isEmpty()) {
            return 0;
        }
        Iterator iterator = slidingBuffer.iterator();
        while (iterator.hasNext()) {
            if (!(((androidx.navigation.NavBackStackEntry) iterator.next()).getDestination() instanceof DestinationFactory) && ++i10 < 0) {
                ArrayUtils.throwCountOverflow();
                throw null;
            }
        }
        return i10;
    }

    /**
     * Pops the entry of the current destination and returns true only if the pop succeeds and the
     * following destination-changed dispatch also returns true. The && skips the dispatch when the
     * pop fails, and an empty queue returns false without touching the controller.
     */
    public final boolean canNavigateBack() {
        NavigationController navigationController = this.navigator;
        boolean z8 = false;
        if (!navigationController.backQueue.isEmpty()) {
            DestinationBase g = navigationController.getCurrentDestination();
            Objects.requireNonNull(g);
            if (navigationController.popBackStackInternal(g.impl.id, true, false) && navigationController.dispatchOnDestinationChanged()) {
                z8 = true;
            }
        }
        return z8;
    }
}
