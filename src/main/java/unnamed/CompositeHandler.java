/*
 * Holds child pointer-input nodes. dispatchAll sends one event to each child and reports whether
 * any handled it, and removeFinished drops children that no longer track any pointer id.
 */
package unnamed;

public class CompositeHandler {
    
    public final ObjectArrayList2 children = new ObjectArrayList2(new PointerInputNode[16]);
    public final ObjectPool pool = new ObjectPool(10);
    
    public void removeFinished(PointerEventData eventType) {
        // Scans from the end, so removeAt never shifts an index that is still to be visited; an
        // empty list is skipped because size starts at -1.
        ObjectArrayList2 activeNodes = this.children;
        int size = activeNodes.size - 1;
        if (size >= 0) {
            while (true) {
                PointerInputNode pointerInputNode = (PointerInputNode) activeNodes.elements[size];
                if (pointerInputNode.pointerIds.isEmpty()) {
                    activeNodes.removeAt(size);
                }
                if (size == 0) {
                    break;
                } else {
                    size--;
                }
            }
        }
    }
    
    public boolean dispatchAll(
            PointerChangeMap changes, NodeCoordinates parentCoordinates, PointerEventData internalPointerEvent, boolean isMainEvent) {
        ObjectArrayList2 nodes = this.children;
        int size = nodes.size;
        Object[] array = nodes.elements;
        int i = 0;
        boolean dispatched = false;
        while (i < size) {
            // The call comes before the OR, so every node receives the event even after an earlier
            // one has returned true.
            dispatched =
                    ((PointerInputNode) array[i])
                                    .dispatchAll(
                                            changes, parentCoordinates, internalPointerEvent, isMainEvent)
                            || dispatched;
            i++;
        }
        return dispatched;
    }
}
