/*
 * Chains two TypeTransforms so that the output of the first is the input of the second. The two
 * predicates are true when either part is true. Result lookup prefers the first part and asks the
 * second only when the first returns null.
 */
package unnamed;

public final class CompositeTransform extends TypeTransform {
    public final TypeTransform first;
    public final TypeTransform second;

    public CompositeTransform(TypeTransform typeTransform, TypeTransform typeTransform2) {
        this.first = typeTransform;
        this.second = typeTransform2;
    }

    @Override // unnamed.TypeTransform
    public final boolean isAnyActive() {
        return this.first.isAnyActive() || this.second.isAnyActive();
    }

    @Override // unnamed.TypeTransform
    public final boolean isAnyEnabled() {
        return this.first.isAnyEnabled() || this.second.isAnyEnabled();
    }

    @Override // unnamed.TypeTransform
    public final TypeSet applyFirstThenSecond(TypeSet typeSet) {
        return this.second.applyFirstThenSecond(this.first.applyFirstThenSecond(typeSet));
    }

    @Override // unnamed.TypeTransform
    public final ProjectionResult findFirstResult(SimpleType2 simpleType) {
        ProjectionResult findFirstResult = this.first.findFirstResult(simpleType);
        // A non-null result from first is returned at once, and second is never queried.
        return findFirstResult == null ? this.second.findFirstResult(simpleType) : findFirstResult;
    }

    @Override // unnamed.TypeTransform
    public final SimpleType2 applyAll(SimpleType2 simpleType, TypePosition typePosition) {
        // Both steps get the same position, and only the type is passed from one to the next.
        return this.second.applyAll(this.first.applyAll(simpleType, typePosition), typePosition);
    }
}
