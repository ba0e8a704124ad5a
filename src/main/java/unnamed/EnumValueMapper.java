/*
 * Parses a string into an enum constant and returns a copy of the owning ModeState with that
 * constant set.
 */
package unnamed;

public final class EnumValueMapper implements OneArgFunction {
    public final byte kind;
    public final ModeState owner;

    public EnumValueMapper(ModeState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ModeState state = this.owner;
        String str = (String) obj;
        // Kind 0 parses a PrimaryMode and other kinds a SecondaryMode; null input throws at
        // getClass, and an unknown name throws in valueOf.
        switch (kind) {
            case 0:
                str.getClass();
                return ModeState.copyWith(state, PrimaryMode.valueOf(str), null, 2);
            default:
                str.getClass();
                return ModeState.copyWith(state, null, SecondaryMode.valueOf(str), 1);
        }
    }
}
