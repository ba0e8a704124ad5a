/*
 * No-argument action whose kind byte picks what it returns for an AndroidViewNode. Kind 0 runs
 * updateSize and returns Unit, kind 1 wraps layerSize in a PackedOffset, and any other kind wraps
 * the node's root position taken from its current coordinates.
 */
package unnamed;

public final class OffsetProvider implements NoArgAction {
    public final byte kind;
    public final AndroidViewNode owner;

    public OffsetProvider(AndroidViewNode androidViewNode, byte b10) {
        this.kind = b10;
        this.owner = androidViewNode;
    }

    @Override
    public final Object invoke() {
        long j;
        switch (this.kind) {
            case 0:
                this.owner.updateSize();
                return Unit.INSTANCE;
            case 1:
                long j3 = this.owner.layerSize;
                j = j3;
                return new PackedOffset(j);
            default:
                NodeCoordinates coordinates = (NodeCoordinates) ((AnimatedValue) this.owner.coordinatorState).getValue();
                if (coordinates != null) {
                    // localToRoot(0L) maps the node's local origin into root coordinates.
                    j = coordinates.localToRoot(0L);
                } else {
                    // packed offset with both coordinates NaN (unspecified)
                    j = 9205357640488583168L;
                }
                return new PackedOffset(j);
        }
    }
}
