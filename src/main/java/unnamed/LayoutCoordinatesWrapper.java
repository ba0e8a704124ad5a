/*
 * Presents a LookaheadNode as a LayoutCoordinateSpace by delegating to its NodeCoordinator and
 * correcting positions by getRootOffset. That offset is the gap between where the node sits in its
 * lookahead root's space and where its coordinator sits relative to the root coordinator. Offsets
 * are longs packing two 32-bit halves, x high and y low. calculatePositionIn works in integer
 * offsets and rebuilds float halves before returning.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class LayoutCoordinatesWrapper implements LayoutCoordinateSpace {
    public final LookaheadNode wrapper;

    public LayoutCoordinatesWrapper(LookaheadNode coordinator) {
        this.wrapper = coordinator;
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final void transformMatrix(float[] fArr) {
        this.wrapper.coordinator.transformMatrix(fArr);
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long localToRoot(long j) {
        return this.wrapper.coordinator.localToRoot(PackedOffset.plus(0L, getRootOffset()));
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final LayoutCoordinateSpace getParentLayoutCoordinates() {
        if (!isAttached()) {
            ErrorThrower.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // Follows coordinator.o.G.e to a NodeCoordinator and takes its q; the result is that
        // coordinator's lookahead scope, or null when either link is absent.
        NodeCoordinator nodeCoordinator = ((NodeCoordinator) this.wrapper.coordinator.o.G.e).q;
        if (nodeCoordinator != null) {
            LookaheadNode lookahead = nodeCoordinator.T0();
            if (lookahead != null) {
                return lookahead.scope;
            }
            return null;
        }
        return null;
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long localToScreen(long j) {
        // The root offset is added to the input before the coordinator converts it, unlike
        // localToWindow, which adds it to the result.
        return this.wrapper.coordinator.localToScreen(PackedOffset.plus(j, getRootOffset()));
    }

    public final long getRootOffset() {
        LookaheadNode self = this.wrapper;
        LookaheadNode root = FragmentUtils.findRoot(self);
        // Lookahead position in the root's scope minus the coordinator's position in the root
        // coordinator, both measured from the origin.
        return PackedOffset.minus(calculatePositionIn(root.scope, 0L), self.coordinator.calculatePositionIn(root.coordinator, 0L));
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final void transformMatrixRelativeTo(LayoutCoordinateSpace source, float[] fArr) {
        this.wrapper.coordinator.transformMatrixRelativeTo(source, fArr);
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long getSize() {
        PlacedItem item = this.wrapper;
        // Width goes in the high 32 bits and height in the low 32, so width 100 and height 40 pack
        // as 100L << 32 | 40.
        return (long) item.width << 32 | item.height & 0xffffffffL;
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final boolean isAttached() {
        return this.wrapper.coordinator.V0().n;
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long localToWindow(long j) {
        return PackedOffset.plus(this.wrapper.coordinator.localToWindow(j), getRootOffset());
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long getPositionIn(LayoutCoordinateSpace source, long j) {
        return calculatePositionIn(source, j);
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long windowToLocal(long j) {
        return PackedOffset.plus(this.wrapper.coordinator.windowToLocal(j), getRootOffset());
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long calculatePositionIn(LayoutCoordinateSpace source, long j) {
        // There are two paths: another wrapper is resolved through lookahead positions, and any
        // other space through the root's coordinator.
        boolean isWrapper = source instanceof LayoutCoordinatesWrapper;
        LookaheadNode self = this.wrapper;
        if (isWrapper) {
            LookaheadNode other = ((LayoutCoordinatesWrapper) source).wrapper;
            NodeCoordinator otherCoordinator = other.coordinator;
            otherCoordinator.e1();
            // This is the lookahead node of the coordinator that R0 returns for the other side;
            // when present, both positions are measured against it.
            LookaheadNode ancestor = self.coordinator.R0(otherCoordinator).T0();
            if (ancestor != null) {
                // Other's position plus the rounded input minus this node's position: other at
                // (10, 5), input (0.4, 0) and self at (3, 5) give (7, 0).
                long offset = IntOffsetMath.minus(IntOffsetMath.plus(other.positionIn(ancestor, false), OffsetMath.round(j)), self.positionIn(ancestor, false));
                // integer x/y converted to a packed float offset
                return (long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                        | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL;
            }
            // Without that node, each side is placed in its own lookahead root, root position
            // included, and the gap is converted through the roots' parent coordinators.
            LookaheadNode otherRoot = FragmentUtils.findRoot(other);
            long otherOffset = IntOffsetMath.plus(IntOffsetMath.plus(other.positionIn(otherRoot, false), otherRoot.position), OffsetMath.round(j));
            LookaheadNode selfRoot = FragmentUtils.findRoot(self);
            long offset = IntOffsetMath.minus(otherOffset, IntOffsetMath.plus(self.positionIn(selfRoot, false), selfRoot.position));
            long xBits = Float.floatToRawIntBits((int) (offset >> 32));
            long packed = Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL | xBits << 32;
            NodeCoordinator selfParent = selfRoot.coordinator.q;
            // Null checks: a lookahead root whose coordinator has no parent fails here.
            selfParent.getClass();
            NodeCoordinator otherParent = otherRoot.coordinator.q;
            otherParent.getClass();
            return selfParent.calculatePositionIn(otherParent, packed);
        }
        LookaheadNode root = FragmentUtils.findRoot(self);
        NodeCoordinator rootCoordinator = root.coordinator;
        // Non-wrapper source: the result is the position in the root's lookahead scope, minus the
        // root's own position turned into floats, plus where the parent coordinator places the
        // origin in source. The root coordinator is used instead when it has no parent, and it
        // must be attached.
        long positionInRoot = calculatePositionIn(root.scope, j);
        long rootPosition = root.position;
        long xBits = Float.floatToRawIntBits((int) (rootPosition >> 32));
        long difference = PackedOffset.minus(positionInRoot, 0xffffffffL & Float.floatToRawIntBits((int) (rootPosition & 0xffffffffL)) | xBits << 32);
        if (!rootCoordinator.V0().n) {
            ErrorThrower.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        rootCoordinator.e1();
        NodeCoordinator parent = rootCoordinator.q;
        return PackedOffset.plus(difference, (parent != null ? parent : rootCoordinator).calculatePositionIn(source, 0L));
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final FloatRect getBoundsIn(LayoutCoordinateSpace source, boolean clip) {
        return this.wrapper.coordinator.getBoundsIn(source, clip);
    }

    @Override // unnamed.LayoutCoordinateSpace
    public final long screenToLocal(long j) {
        return this.wrapper.coordinator.screenToLocal(PackedOffset.plus(j, getRootOffset()));
    }
}
