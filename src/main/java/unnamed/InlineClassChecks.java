/*
 * Predicates that check whether a declaration's context receiver is an inline class type or a
 * multi-field value class type, plus static setup of mappings for JVM annotation names.
 */
package unnamed;

public abstract class InlineClassChecks {
    public static final int DEFAULT_FLAGS;

    public static final boolean isInlineClassType(Context2 declaration) {
        // Only an AbstractTypeSubstitutor can return true; any other Context2 returns false
        // without further checks.
        return declaration instanceof AbstractTypeSubstitutor && ((AbstractTypeSubstitutor) declaration).getContextReceiver() instanceof InlineClassType;
    }

    public static final boolean isInlineOrValueType(Context2 declaration) {
        return isInlineClassType(declaration) || declaration instanceof AbstractTypeSubstitutor && ((AbstractTypeSubstitutor) declaration).getContextReceiver() instanceof MultiFieldValueClassType;
    }

    static {
        DEFAULT_FLAGS = 0;
        // The return values of the lookups in this block are not kept.
        ClassMapping jvmInline = new ClassMapping("kotlin.jvm.JvmInline");
        jvmInline.register();
        ItemName shortName = jvmInline.path.lastSegment();
        ClassMapping root = ClassMapping.ROOT;
        owa.Y(shortName).owner.describe();
        new ClassMapping("kotlin.jvm.JvmName");
    }
}
