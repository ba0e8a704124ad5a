/*
 * Maps index 0 to 1; indices 1 and 2 stay 0.
 */
package unnamed;

public abstract class EnumOrdinalMappings
{
    public static final int[] ordinalMap = new int[3];

    static
    {
        try { ordinalMap[0] = 1; } catch (NoSuchFieldError ignored) { }
    }
}
