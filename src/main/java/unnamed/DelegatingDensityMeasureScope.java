/*
 * Acts as a measure scope for a subcompose layout. Density, font scale, layout direction and unit
 * conversions forward to the SubcomposeState's density scope. loadItems composes or reuses the
 * content of a slot during the approach pass and returns its measurables. loadItems reads and
 * updates the shared SubcomposeState: the slot-to-node maps, the approach slot id list with its
 * currentApproachIndex, and precomposedCount. The delegate is captured once in the constructor, so
 * a later replacement of state.densityScope is not seen here.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DelegatingDensityMeasureScope
implements ItemLoader3,
ViewFactory {
    public final SubcomposeState state;
    public final DensityScope delegate;

    public DelegatingDensityMeasureScope(SubcomposeState state) {
        this.state = state;
        this.delegate = state.densityScope;
    }

    @Override
    public int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public float spToDp(long l) {
        return this.delegate.spToDp(l);
    }

    @Override
    public float intToDp(int n) {
        return this.delegate.intToDp(n);
    }

    /**
     * Computed here rather than forwarded: f divided by the delegate's density, for example 30 px
     * at density 2.0 gives 15.
     */
    @Override
    public float floatToDp(float f) {
        return f / this.delegate.getDensity();
    }

    @Override
    public float getFontScale() {
        return this.delegate.fontScale;
    }

    @Override
    public float getDensity() {
        return this.delegate.density;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return this.delegate.layoutDirection;
    }

    @Override
    public long dpToSp(float f) {
        return this.delegate.dpToSp(f);
    }

    @Override
    public float toPx(float f) {
        // Also computed locally as the inverse of floatToDp: 15 at density 2.0 gives 30.
        return this.delegate.getDensity() * f;
    }

    @Override
    public long dpSizeToSize(long l) {
        return this.delegate.dpSizeToSize(l);
    }

    @Override
    public float spToPx(long l) {
        return this.delegate.spToPx(l);
    }

    @Override
    public SizedSurface createViewWithCallbacks(int n, int n2, Map map, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2) {
        return this.delegate.createViewWithCallbacks(n, n2, map, oneArgFunction, oneArgFunction2);
    }

    /**
     * Returns the measurables for slotId. It prefers a node already composed in the main pass and
     * otherwise composes or reuses an approach node.
     */
    @Override
    public List loadItems(Object slotId, SuspendFunction2 content) {
        SubcomposeState state = this.state;
        ComposeNode root = state.root;
        CacheMap slotIdToNode = state.slotIdToNode;
        ComposeNode node = (ComposeNode) slotIdToNode.get(slotId);
        // A main-pass node is used only if its position among root's children is below
        // currentIndex, meaning it was placed in this pass; otherwise the approach path below
        // runs.
        if (node != null && ((NodeList) root.getChildren()).vector.indexOf(node) < state.currentIndex) {
            return node.getMeasurables();
        }
        CacheMap slotHandles = state.slotHandles;
        CacheMap approachNodes = state.approachNodes;
        ObjectArrayList2 approachSlotIds = state.approachSlotIds;
        // Precondition: currentApproachIndex never exceeds the number of recorded approach slot
        // ids.
        if (approachSlotIds.size < state.currentApproachIndex) {
            ErrorThrower.throwIllegalArgument("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        ComposeNode existing = (ComposeNode) slotIdToNode.get(slotId);
        int size = approachSlotIds.size;
        int currentApproachIndex = state.currentApproachIndex;
        // Records slotId at currentApproachIndex, appending at the end or overwriting a stale
        // entry; for example ids [a, b, c] with index 1 and slot d become [a, d, c], and the index
        // moves to 2.
        if (size == currentApproachIndex) {
            approachSlotIds.add(slotId);
        } else {
            Object[] elements = approachSlotIds.elements;
            Object previous = elements[currentApproachIndex];
            elements[currentApproachIndex] = slotId;
        }
        state.currentApproachIndex++;
        boolean known = approachNodes.containsKey(slotId);
        int index = 0;
        // Three cases: a slot never seen is composed fresh; a slot with a main-pass node but no
        // approach node has that node moved over; an already known approach node is reused.
        if (!known && existing == null) {
            state.composeSlot(slotId, content, false);
            slotHandles.put(slotId, state.createSlotHandle(slotId));
        } else {
            if (!known && existing != null) {
                // Moves the existing node to the end of root's children and hands it from
                // slotIdToNode to approachNodes, counting it as precomposed, so the same node is
                // not registered in both maps.
                state.moveNode(((NodeList) root.getChildren()).vector.indexOf(existing), ((NodeList) root.getChildren()).vector.size);
                state.precomposedCount++;
                slotIdToNode.remove(slotId);
                approachNodes.put(slotId, existing);
                slotHandles.put(slotId, state.createSlotHandle(slotId));
                if (root.isAttached()) {
                    state.checkConsistency();
                }
            }
            ComposeNode approachNode = (ComposeNode) approachNodes.get(slotId);
            SlotComposition composition = null;
            LoadRequest nodeState;
            if (approachNode != null) {
                nodeState = (LoadRequest) state.nodeToNodeState.get(approachNode);
            } else {
                nodeState = null;
            }
            // Recomposes the approach node only when its state is flagged for it; handleNodeState
            // then runs only if that state carries a composition.
            if (nodeState != null && nodeState.needsRecompose) {
                state.subcomposeNode(approachNode, slotId, false, content);
            }
            if ((nodeState != null ? nodeState.composition : composition) != null) {
                state.handleNodeState(nodeState, true);
            }
        }
        ComposeNode resultNode = (ComposeNode) approachNodes.get(slotId);
        // Marks each child delegate's alignment state as used before returning the list; if no
        // approach node is registered for the slot, an empty list is returned instead.
        if (resultNode != null) {
            List list = resultNode.layoutDelegate.measurePassDelegate.getChildDelegates();
            int count = list.size();
            for (; index < count; index++) {
                ((MeasureDelegate) ((NodeList) list).get(index)).alignmentState.used = true;
            }
            return list;
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public SizedSurface createView(int n, int n2, Map map, OneArgFunction oneArgFunction) {
        return this.delegate.createViewWithCallbacks(n, n2, map, null, oneArgFunction);
    }

    @Override
    public long floatToSp(float f) {
        return this.delegate.floatToSp(f);
    }

    @Override
    public long sizeToDpSize(long l) {
        return this.delegate.sizeToDpSize(l);
    }

    @Override
    public boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }
}
