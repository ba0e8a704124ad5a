/*
 * Lookup table from VariantKind ordinals to case numbers, sized to the number of constants.
 */
package unnamed;

public abstract class VariantKindSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$unnamed$VariantKind;

    static {
        int[] iArr = new int[VariantKind.values().length];
        try {
            // Only index 2 maps to case 1; every other entry stays 0 and matches no case.
            iArr[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$VariantKind = iArr;
    }
}
