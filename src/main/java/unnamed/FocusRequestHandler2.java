/*
 * Callback that moves Android view focus into the owner's view when neither the view nor a
 * descendant has focus. It turns the counter state's index into a view focus direction. It then
 * finds the node that currently has focus under the focus owner's root and maps that node's bounds
 * from host-view to view coordinates. Those coordinates go to the focus request as a rectangle. If
 * the request is refused, the counter state is marked dirty.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.Rect;
import android.view.View;

public final class FocusRequestHandler2 extends Lambda implements Function1
{
    final ViewFocusNode owner;
    
    public FocusRequestHandler2(final ViewFocusNode owner) {
        super(1);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final CounterState counterState = (CounterState)o;
        final View view = HeadersUtils.viewOf(this.owner);
        // When the view or a descendant already holds focus, nothing is requested and the state is
        // left untouched.
        if (!view.isFocused() && !view.hasFocus()) {
            final DefaultFocusOwner focusOwner = (DefaultFocusOwner)EventLogger.requireOwner(this.owner).getFocusOwner();
            final View hostView = ResultFactory.requireHostView(this.owner);
            final Integer direction = FocusDirections.toViewDirection(counterState.index);
            final int[] hostLocation = new int[2];
            hostView.getLocationOnScreen(hostLocation);
            final int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            final TraversableNode focusedNode = CommonHelpers.findActiveFocusNode(focusOwner.rootNode);
            // The rect stays null when no node is focused or the focused node has no bounds.
            Rect rect = null;
            FloatRect bounds;
            if (focusedNode != null) {
                bounds = CommonHelpers.boundsOf(focusedNode);
            }
            else {
                bounds = null;
            }
            if (bounds != null) {
                final float left = bounds.left;
                final float top = bounds.top;
                final float right = bounds.right;
                final float bottom = bounds.bottom;
                // translate the focused bounds from the host view into this view's coordinates
                final int rectLeft = hostLocation[0] + (int)left - viewLocation[0];
                final int rectTop = hostLocation[1] + (int)top - viewLocation[1];
                final int rectRight = hostLocation[0] + (int)right - viewLocation[0];
                rect = new Rect(rectLeft, rectTop, rectRight, hostLocation[1] + (int)bottom - viewLocation[1]);
            }
            if (!FocusDirections.requestViewFocus(view, direction, rect)) {
                // Dirty is set only when the focus request returns false.
                counterState.dirty = true;
            }
        }
        return Unit.INSTANCE;
    }
}
