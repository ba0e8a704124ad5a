/*
 * Maps each ItemKind ordinal to a case number starting at 1, for use by switch statements over
 * that enum.
 */
package unnamed;

public abstract class ItemKindSwitchMap
{
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        final int[] map = new int[ItemKind.values().length];
        try {
            // Each store sits in its own try, so a failure leaves only that slot at 0 and the rest
            // still fill.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemKind = map;
    }
}
