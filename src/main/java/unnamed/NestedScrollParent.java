/*
 * Contract for the parent side of nested scrolling. The parent decides whether to join a child's
 * scroll, is told when the scroll is accepted, gets deltas before and after the child consumes
 * them, and is told when scrolling stops.
 */
package unnamed;

import android.view.View;

public interface NestedScrollParent {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);
}
