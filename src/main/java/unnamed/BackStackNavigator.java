package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavigatorState;
import androidx.navigation.NavBackStackEntry;

/**
 * State is assigned when the navigator is attached; until then getState fails.
 */
public abstract class BackStackNavigator {
    public NavigatorState state;
    public boolean attached;

    public Destination createDefaultState() {
        return new DefaultDestination(this);
    }

    public final NavigatorState getState() {
        NavigatorState current = this.state;
        if(current != null) {
            return current;
        }
        ErrorThrower.throwIllegalState("You cannot access the Navigator's state until the Navigator is attached");
        return null;
    }

    public Destination applyExtras(Destination destination) {
        return destination;
    }

    /**
     * Entries are mapped through NavigateTransform, filtered, and pushed in list order.
     */
    public void navigate(List entries, NavigateOptions options) {
        Iterable iterable = (Iterable)entries;
        MappedSequence mapped = SequenceOps.map(new IterableSequence(iterable, (byte)1), new NavigateTransform(this, options));
        TaggedPredicate predicate = new TaggedPredicate((byte)28);
        FilteredSequence filtered = new FilteredSequence(mapped, false, predicate);
        FilteredIterator iterator = new FilteredIterator(filtered);
        while(iterator.hasNext()) {
            NavBackStackEntry entry = (NavBackStackEntry)iterator.next();
            this.getState().push(entry);
        }
    }

    /**
     * The entry must already be on the back stack, otherwise this fails. The search runs from the
     * top down.
     */
    public void popBackStack(NavBackStackEntry entry, boolean saveState) {
        List backStack = (List)this.getState().getBackStack().getValue();
        if(backStack.contains(entry)) {
            ListIterator iterator = backStack.listIterator(backStack.size());
            NavBackStackEntry candidate = null;
            // If shouldPop returns false at once, no candidate is found and nothing is popped.
            while(this.shouldPop()) {
                candidate = (NavBackStackEntry)iterator.previous();
                if(Intrinsics.areEqual(candidate, entry)) {
                    break;
                }
            }
            if(candidate != null) {
                this.getState().pop(candidate, saveState);
            }
            return;
        }
        ArgumentErrors.fail("popBackStack was called with ", entry, " which does not exist in back stack ", backStack);
    }

    public boolean shouldPop() {
        return true;
    }
}
