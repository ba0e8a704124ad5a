/*
 * Holds float size constants; four of them are taken from TypedNode values, and only cornerRadius
 * is the literal 4.
 */
package unnamed;

public abstract class SizeConstants2 {
    public static final float paddingDefault = TypedNode.naturalGapTiny;

    public static final float cornerRadius = 4f;

    public static final float iconSize = TypedNode.naturalGapSmall;
    public static final float strokeWidth = TypedNode.naturalGapMedium;

    public static final float elevation = TypedNode.naturalGapLarge;
}
