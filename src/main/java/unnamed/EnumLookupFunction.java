/*
 * Turns a name string into an enum constant and returns a copy of owner with it set: kind 0
 * chooses a SwitchState and any other kind a SelectionOption.
 */
package unnamed;

public final class EnumLookupFunction implements OneArgFunction {
    public final byte kind;
    public final SelectionState owner;

    public EnumLookupFunction(SelectionState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        SelectionState owner = this.owner;
        String name = (String) value;
        switch (kind) {
            case 0:
                {
                    // A null name throws here; a name with no matching constant makes valueOf
                    // throw IllegalArgumentException.
                    name.getClass();
                    return SelectionState.copy(owner, null, SwitchState.valueOf(name), 1);
                }
            default:
                {
                    name.getClass();
                    return SelectionState.copy(owner, SelectionOption.valueOf(name), null, 2);
                }
        }
    }
}
