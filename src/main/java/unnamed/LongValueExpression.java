/*
 * A long constant expression that reports the primitive long type and prints as source text.
 */
package unnamed;

public final class LongValueExpression extends BaseLongExpression {
    public LongValueExpression(long value) {
        super(value);
    }

    @Override
    public final TypeDescriptor getType(TypeContext context) {
        TypeFactory factory = context.typeFactory();
        return factory.primitiveType(PrimitiveKind.LONG);
    }

    @Override
    public final String toString() {
        // Throws ClassCastException if value is not a Number. Example: a value of 5 prints as
        // "5.toLong()".
        return ((Number) value).longValue() + ".toLong()";
    }
}
