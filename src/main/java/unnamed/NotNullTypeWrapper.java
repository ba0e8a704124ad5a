/*
 * Wraps a RenderableType to mark it as definitely not-null, and provides makeDefinitelyNotNull to
 * build such types. Changing attributes or substituting rebuilds the wrapper around a delegate
 * that carries the new attributes. Asking for a nullable version unwraps to the delegate made
 * nullable, and asking for a non-null version returns this wrapper unchanged.
 */
package unnamed;

public final class NotNullTypeWrapper extends DelegatingWrapper2 implements s63 {
    public final RenderableType delegate;

    public NotNullTypeWrapper(RenderableType delegate) {
        super();
        this.delegate = delegate;
    }

    @Override 
    public final boolean isStubType() {
        return false;
    }

    @Override 
    public final boolean isMarkedNullable() {
        return true;
    }

    @Override 
    public final aif makeDefinitelyNotNull(SimpleType2 type) {
        aif unwrappedType = type.getUnwrappedType();
        // Only types that need a wrapper or have undefined nullability are changed. Every other
        // type is returned as it is, already unwrapped.
        if (NullabilityUtils.needsNotNullWrapper(unwrappedType) || NullabilityUtils.hasUndefinedNullability(unwrappedType)) {
            if (unwrappedType instanceof RenderableType) {
                RenderableType renderableType = (RenderableType) unwrappedType;
                RenderableType notNullType = renderableType.withNullabilityImpl(false);
                // Nullability is removed first, and the wrapper is added only when the original
                // type needed one.
                return NullabilityUtils.needsNotNullWrapper(renderableType) ? new NotNullTypeWrapper(notNullType) : notNullType;
            }
            // Apart from RenderableType, only g15 is handled. Any other type goes to
            // ExceptionThrower.
            if (!(unwrappedType instanceof g15)) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            g15 flexibleType = (g15) unwrappedType;
            // Fields b and c are each made not-null on their own and wrapped only if
            // needsNotNullWrapper holds for that field. They are then recombined with
            // createFlexible and given the source of the original type.
            RenderableType lowerBound = flexibleType.b;
            RenderableType lowerNotNull = lowerBound.withNullabilityImpl(false);
            RenderableType lowerResult = NullabilityUtils.needsNotNullWrapper(lowerBound) ? new NotNullTypeWrapper(lowerNotNull) : lowerNotNull;
            RenderableType upperBound = flexibleType.c;
            RenderableType upperNotNull = upperBound.withNullabilityImpl(false);
            return TvUiHelpers.wrapSource(CoroutineScopeFactory.createFlexible(lowerResult, NullabilityUtils.needsNotNullWrapper(upperBound) ? new NotNullTypeWrapper(upperNotNull) : upperNotNull), TvUiHelpers.sourceOf(unwrappedType));
        }
        return unwrappedType;
    }

    @Override 
    public final aif substitute(TypeArguments newAttributes) {
        return new NotNullTypeWrapper(this.delegate.withAttributes(newAttributes));
    }

    @Override 
    public final RenderableType withNullabilityImpl(boolean newNullability) {
        // true returns the delegate made nullable, which drops the wrapper. false returns this
        // unchanged.
        return newNullability ? this.delegate.withNullabilityImpl(true) : this;
    }

    @Override 
    public final RenderableType withAttributes(TypeArguments newAttributes) {
        return new NotNullTypeWrapper(this.delegate.withAttributes(newAttributes));
    }

    @Override
    public final RenderableType delegate() {
        return this.delegate;
    }

    @Override
    public final DelegatingWrapper2 wrap(RenderableType delegate) {
        return new NotNullTypeWrapper(delegate);
    }
}
