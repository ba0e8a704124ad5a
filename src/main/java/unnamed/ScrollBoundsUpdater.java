/*
 * Runs after a scroll observation to carry scroll changes into accessibility state. It compares
 * each axis's current range value with the value last stored in the observation segment. If either
 * axis moved, it refreshes the screen bounds of the focused and hovered node infos, invalidates
 * the view, saves the ranges for the scrolled node and reports that node as changed. Finally it
 * stores the current values, so the next run measures from them.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Rect;

public final class ScrollBoundsUpdater extends LambdaBase implements NoArgAction {
    final Segment2 $scrollObservationScope;
    final AccessibilityBridge this$0;

    public ScrollBoundsUpdater(Segment2 segment2, AccessibilityBridge bridge) {
        super(0);
        this.$scrollObservationScope = segment2;
        this.this$0 = bridge;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        Segment2 segment2 = this.$scrollObservationScope;
        AxisRange xScrollAxisRange = segment2.xScrollRange;
        AxisRange yScrollAxisRange = segment2.yScrollRange;
        Float xScrollAxisValue = segment2.xScrollValue;
        Float yScrollAxisValue = segment2.yScrollValue;
        float f = 0.0f;
        // The delta is the current value minus the last stored one: a range value of 120 after a
        // stored 100 gives 20. A missing range or missing stored value gives 0, so the first
        // observation of an axis triggers no update.
        float deltaX = (xScrollAxisRange == null || xScrollAxisValue == null) ? 0.0f : ((Number) xScrollAxisRange.value.invoke()).floatValue() - xScrollAxisValue.floatValue();
        if (yScrollAxisRange != null && yScrollAxisValue != null) {
            f = ((Number) yScrollAxisRange.value.invoke()).floatValue() - yScrollAxisValue.floatValue();
        }
        if (!(deltaX == 0.0f && f == 0.0f)) {
            AccessibilityBridge bridge = this.this$0;
            // The virtual id is resolved once and used later both to find the scrolled node and to
            // key the saved ranges.
            int virtualId = bridge.virtualIdOf(this.$scrollObservationScope.nodeId);
            AccessibilityBridge bridge2 = this.this$0;
            NodeWrapper node = (NodeWrapper) bridge.currentNodes().get(this.this$0.focusedId);
            if (node != null) {
                // A failure to compute bounds for the focused node is swallowed, so the hovered
                // node and the rest of the update still run.
                try {
                    NodeInfoCompat nodeInfo = bridge2.focusedInfo;
                    if (nodeInfo != null) {
                        Rect boundsInScreen = bridge2.boundsOf(node);
                        nodeInfo.info.setBoundsInScreen(boundsInScreen);
                    }
                } catch (IllegalStateException e) {
                    // bounds are unavailable; skip the update
                }
            }
            AccessibilityBridge bridge3 = this.this$0;
            NodeWrapper nodeWrapper3 = (NodeWrapper) bridge3.currentNodes().get(this.this$0.hoveredId);
            if (nodeWrapper3 != null) {
                try {
                    NodeInfoCompat nodeInfo2 = bridge3.hoveredInfo;
                    if (nodeInfo2 != null) {
                        Rect boundsInScreen2 = bridge3.boundsOf(nodeWrapper3);
                        nodeInfo2.info.setBoundsInScreen(boundsInScreen2);
                    }
                } catch (IllegalStateException e2) {
                    // bounds are unavailable; skip the update
                }
            }
            // The view is invalidated whenever something scrolled, even if neither node info had
            // its bounds updated.
            this.this$0.view.invalidate();
            NodeWrapper node2 = (NodeWrapper) this.this$0.currentNodes().get(virtualId);
            SemanticsHolder holder;
            // Ranges are saved and the change is reported only when the node, its semantics holder
            // and its semantics node all exist.
            if (!(node2 == null || (holder = node2.semantics) == null)) {
                ComposeNode semanticsNode = holder.node;
                if (semanticsNode != null) {
                    AccessibilityBridge bridge4 = this.this$0;
                    if (xScrollAxisRange != null) {
                        bridge4.xScrollRanges.put(virtualId, xScrollAxisRange);
                    }
                    if (yScrollAxisRange != null) {
                        bridge4.yScrollRanges.put(virtualId, yScrollAxisRange);
                    }
                    bridge4.onNodeChanged(semanticsNode);
                }
            }
        }
        // The current values are stored whether or not anything moved, reading each range again; a
        // null range leaves the old stored value in place.
        if (xScrollAxisRange != null) {
            segment2.xScrollValue = (Float) xScrollAxisRange.value.invoke();
        }
        if (yScrollAxisRange != null) {
            segment2.yScrollValue = (Float) yScrollAxisRange.value.invoke();
        }
        return Unit.INSTANCE;
    }
}
