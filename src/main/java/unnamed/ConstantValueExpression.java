/*
 * Wraps a boolean, double, float or arbitrary constant and answers its type from a module's
 * built-ins. The kind byte set by the constructor steers both resolveType and toString.
 */
package unnamed;

public final class ConstantValueExpression extends ConstantExpression {
    /**
     * 0 for the boolean and Object constructors, 1 for double, 2 for float.
     */
    public final byte kind;

    public ConstantValueExpression(boolean value) {
        super(Boolean.valueOf(value));
        kind = 0;
    }

    public final SimpleType2 resolveType(TypeModule bool) {
        // Kind 0, including values from the Object constructor, resolves to BOOLEAN; kind 1
        // resolves to DOUBLE; anything else resolves to FLOAT.
        switch (kind) {
            case 0:
                bool.getClass();
                Checks context = bool.builtIns();
                context.getClass();
                return context.typeOf(PrimitiveKind.BOOLEAN);
            case 1:
                bool.getClass();
                Checks context2 = bool.builtIns();
                context2.getClass();
                return context2.typeOf(PrimitiveKind.DOUBLE);
            default:
                bool.getClass();
                Checks context3 = bool.builtIns();
                context3.getClass();
                return context3.typeOf(PrimitiveKind.FLOAT);
        }
    }

    public String toString() {
        switch (kind) {
            case 1:
                Object obj = this.value;
                return ((Number)obj).doubleValue() + ".toDouble()";
            case 2:
                Object obj2 = this.value;
                // A float 2 prints as 2.0.toFloat().
                return ((Number)obj2).floatValue() + ".toFloat()";
        }
        // Kind 0 uses the superclass text.
        return super.toString();
    }

    public ConstantValueExpression(Object value) {
        super(value);
        kind = 0;
    }

    public ConstantValueExpression(double value) {
        super(value);
        kind = 1;
    }

    public ConstantValueExpression(float value) {
        super(value);
        kind = 2;
    }
}
