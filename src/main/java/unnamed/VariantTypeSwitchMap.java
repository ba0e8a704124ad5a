/*
 * Lookup table from VariantType ordinals to case numbers, sized to the number of constants. Index
 * 0 maps to 1 and index 1 maps to 2, while the rest stay 0.
 */
package unnamed;

public abstract class VariantTypeSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$unnamed$VariantType;

    static {
        int[] nArray = new int[VariantType.values().length];
        try {
            nArray[0] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        // Each assignment has its own try, so one failing does not stop the next.
        try {
            nArray[1] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        $SwitchMap$unnamed$VariantType = nArray;
    }
}
