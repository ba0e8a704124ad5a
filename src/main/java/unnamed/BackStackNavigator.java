/*
 * Base navigator that pushes and pops back-stack entries through a NavigatorState, which must be
 * assigned before navigate or popBackStack run. navigate lets applyExtras keep, replace or drop
 * each entry's destination and pushes what remains. popBackStack first checks that the entry is on
 * the stack, then searches down from the top, as far as shouldPop allows, for the entry to pop.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavigatorState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.NavigatorProvider;

public abstract class BackStackNavigator {
    /**
     * Assigned from outside this class; until it is set, getState reports an error through
     * ErrorThrower instead of returning a state.
     */
    public NavigatorState state;
    public boolean attached;

    public NavDestination createDefaultState() {
        // The default destination is named after this navigator's runtime class, using
        // NavigatorProvider's name lookup.
        return new NavDestination(NavigatorProvider.Companion.getNameForNavigator$navigation_common_release((Class) getClass()));
    }

    public final NavigatorState getState() {
        NavigatorState current = this.state;
        if(current != null) {
            return current;
        }
        ErrorThrower.throwIllegalState("You cannot access the Navigator's state until the Navigator is attached");
        return null;
    }

    /**
     * Hook for subclasses. The default returns the destination unchanged, so navigate pushes each
     * original entry as it is.
     */
    public NavDestination applyExtras(NavDestination destination) {
        return destination;
    }

    /**
     * Each entry goes through applyExtras; entries it keeps are pushed in list order.
     */
    public void navigate(List entries, NavOptions options) {
        Iterable iterable = (Iterable)entries;
        for(Object item : iterable) {
            NavBackStackEntry backStackEntry = (NavBackStackEntry)item;
            NavDestination destination = backStackEntry.getDestination();
            NavDestination navigated = this.applyExtras(destination);
            // Three outcomes: null drops the entry, an equal destination reuses the original
            // entry, and a different one gets a new entry whose arguments are the original ones
            // with the new destination's defaults added.
            NavBackStackEntry entry = navigated == null ? null : Intrinsics.areEqual(navigated, destination) ? backStackEntry : this.getState().createBackStackEntry(navigated, navigated.addInDefaultArgs(backStackEntry.getArguments()));
            if(entry != null) {
                this.getState().push(entry);
            }
        }
    }

    public void popBackStack(NavBackStackEntry entry, boolean saveState) {
        List backStack = (List)this.getState().getBackStack().getValue();
        // An entry that is not on the stack is an error, and the IllegalStateException message
        // names both the entry and the whole stack.
        if(backStack.contains(entry)) {
            ListIterator iterator = backStack.listIterator(backStack.size());
            NavBackStackEntry candidate = null;
            // Walks down from the top while shouldPop allows it and stops at the target. For [A,
            // B, C] with target B it visits C, then B, and pops B. If shouldPop is false at the
            // start, nothing is popped. If it turns false midway, the last visited entry is popped
            // instead of the target.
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
        throw new IllegalStateException("popBackStack was called with " + entry + " which does not exist in back stack " + backStack);
    }

    /**
     * The default always lets the search continue, so the target itself is popped.
     */
    public boolean shouldPop() {
        return true;
    }
}
