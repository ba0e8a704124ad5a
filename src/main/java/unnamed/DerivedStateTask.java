/*
 * A callback whose two constructors select two unrelated jobs over shared fields. Kind 0 records
 * each object of type rld that a derived-state calculation reads. For each such object it keeps
 * the smallest version distance seen, and it rejects a read of the owner itself. Kind 1 places
 * each node at its precomputed coordinate, taking the cross offset from the node's parent-data
 * alignment when present or from the measurer's strategy otherwise. invoke returns zff.a, except
 * in the self-read branch, which sets the result to null.
 */
package unnamed;

public final class DerivedStateTask implements OneArgFunction {
    public final byte kind;
    public final Object owner;
    public final Object state;
    public final Object records;
    public final int index;

    public DerivedStateTask(DerivedStateOwner owner, StateRecord state, RecordMap records, int index) {
        kind = 0;
        this.owner = owner;
        this.state = state;
        this.records = records;
        this.index = index;
    }

    public DerivedStateTask(AbstractPositionedNode[] owner, Measurer state, int coordinate, int[] arr) {
        kind = 1;
        this.owner = owner;
        this.state = state;
        // The second constructor reuses index for the coordinate and records for the placement
        // array.
        this.index = coordinate;
        this.records = arr;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        zff result = zff.a;
        Object records = this.records;
        int index = this.index;
        Object state = this.state;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    DerivedStateOwner derivedOwner = (DerivedStateOwner) owner;
                    StateRecord stateRecord = (StateRecord) state;
                    RecordMap recordMap = (RecordMap) records;
                    // A derived state reading itself is reported through the throw helper.
                    if (o == derivedOwner) {
                        MultiAdapter.throwIllegalStateMessage("A derived state calculation cannot read itself");
                        result = null;
                    } else if (o instanceof rld) {
                        // The value stored for o is the smaller of the version distance and any
                        // existing entry, with Integer.MAX_VALUE standing in when there is none.
                        // Example: version 10 and index 7 give 3, so an existing 1 stays 1 and an
                        // existing 5 becomes 3.
                        int diff = stateRecord.version - index;
                        int i = recordMap.indexOf(o);
                        recordMap.put(Math.min(diff, i >= 0 ? recordMap.values[i] : Integer.MAX_VALUE), o);
                    }

                    break;
                }

            default:
                {
                    AbstractPositionedNode[] nodes = (AbstractPositionedNode[]) owner;
                    Measurer measurer = (Measurer) state;
                    int[] placements = (int[]) records;
                    LayoutPlacer parentData = (LayoutPlacer) o;
                    int i = 0;
                    // i walks in step with the nodes so that placements[i] belongs to the same
                    // node; placements must be at least as long as nodes.
                    for (AbstractPositionedNode node : nodes) {
                        int next = i + 1;
                        node.getClass();
                        Object tag = node.getTag();
                        // Only a tag that is a ParentData can supply an alignment; any other tag
                        // falls through to the measurer.
                        ParentData tagParentData = tag instanceof ParentData ? (ParentData) tag : null;
                        AttributeUtils alignment = tagParentData != null ? tagParentData.alignment : null;
                        // An alignment resolves the offset from index in Ltr direction. Without
                        // one, the measurer's strategy measures from the node's centerY and index.
                        int offset = alignment != null ? alignment.resolve(index, k87.Ltr, node) : measurer.strategy.measure(node.centerY, index);
                        LayoutPlacer.placeAt(parentData, node, placements[i], offset);
                        i = next;
                    }

                    break;
                }
        }

        return result;
    }
}
