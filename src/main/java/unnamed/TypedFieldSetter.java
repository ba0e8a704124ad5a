/*
 * Consumer that stores a node into its target's node field. Kind 0 treats the target as a NodeSlot
 * and any other kind as a KeyState, so a target of the other type fails the cast with
 * ClassCastException.
 */
package unnamed;

public final class TypedFieldSetter implements NodeConsumer {

    public final byte kind;

    public final NodeTarget target;

    @Override
    public final void accept(ComposeNode value) {
        byte kind = this.kind;
        NodeTarget target = this.target;
        switch (kind) {
            case 0 -> ((NodeSlot)target).node = value;
            default -> ((KeyState)target).node = value;
        }
    }

    public TypedFieldSetter(NodeTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

}
