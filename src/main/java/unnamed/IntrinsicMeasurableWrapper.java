/*
 * Each intrinsic query and measure reads the layout node's policy from field R and its coordinator
 * from field p, then calls the policy with this wrapper, the coordinator's T0() result and the
 * incoming size or constraints. measure also records the constraints through setPackedPadding
 * before the policy runs, and it stores the policy's result before returning this wrapper, so
 * callers read the outcome from the returned object. Alignment lines are computed on request and
 * then cached per key.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

/**
 * Forwards intrinsic measurements and measuring to the layout node's intrinsics policy.
 */
public final class IntrinsicMeasurableWrapper extends LookaheadPlaceable {
    public final androidx.compose.ui.node.b layoutNode;

    public IntrinsicMeasurableWrapper(androidx.compose.ui.node.b layoutNode) {
        super(layoutNode);
        this.layoutNode = layoutNode;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        androidx.compose.ui.node.b bVar = this.layoutNode;
        MeasureModifier measurePolicy = bVar.R;
        NodeCoordinator nodeCoordinator = bVar.p;
        // The height goes through unchanged; the policy, not this wrapper, decides how children
        // contribute.
        return measurePolicy.minIntrinsicWidth(this, nodeCoordinator.T0(), height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        androidx.compose.ui.node.b bVar = this.layoutNode;
        MeasureModifier measurePolicy = bVar.R;
        NodeCoordinator nodeCoordinator = bVar.p;
        return measurePolicy.maxIntrinsicWidth(this, nodeCoordinator.T0(), height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        androidx.compose.ui.node.b bVar = this.layoutNode;
        MeasureModifier measurePolicy = bVar.R;
        NodeCoordinator nodeCoordinator = bVar.p;
        return measurePolicy.minIntrinsicHeight(this, nodeCoordinator.T0(), width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        androidx.compose.ui.node.b bVar = this.layoutNode;
        MeasureModifier measurePolicy = bVar.R;
        NodeCoordinator nodeCoordinator = bVar.p;
        return measurePolicy.maxIntrinsicHeight(this, nodeCoordinator.T0(), width);
    }

    @Override
    public final AbstractPositionedNode measure(long constraints) {
        setPackedPadding(constraints);
        new PackedConstraints(constraints);
        androidx.compose.ui.node.b bVar = this.layoutNode;
        MeasureModifier measurePolicy = bVar.R;
        NodeCoordinator nodeCoordinator = bVar.p;
        // The policy's result is stored on this wrapper, which is then returned as the measured
        // placeable.
        setMeasureResult(measurePolicy.measure(this, nodeCoordinator.T0(), constraints));
        return this;
    }

    @Override
    public final int computeAlignment(AlignmentKey line) {
        int alignmentLine = AppUtils3.calculateAlignmentLine(this, line);
        // Every computed value is written to alignmentCache under its line, so the cache holds the
        // latest result for that key.
        alignmentCache.store(alignmentLine, line);
        return alignmentLine;
    }
}
