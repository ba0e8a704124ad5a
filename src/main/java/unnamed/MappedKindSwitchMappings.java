/*
 * Builds a lookup table sized to MappedKind's constant count. Index 2 holds 1 and every other
 * index holds 0. A NoSuchFieldError raised during the write is ignored.
 */
package unnamed;

public abstract class MappedKindSwitchMappings {
    public static final int[] $SwitchMap$unnamed$MappedKind;

    static {
        int[] mapping = new int[MappedKind.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MappedKind = mapping;
    }
}
