/*
 * Declares a shared Int matcher built from the name "Int" and ModifierLayoutFlags.intTransform.
 */
package unnamed;

public final class IntPrimitiveType extends ReturnValueMatcher {
    public static final IntPrimitiveType intType = new IntPrimitiveType("Int", ModifierLayoutFlags.intTransform);

    public IntPrimitiveType(String s, ValueTransform transform) {
        super(s, transform);
    }
}
