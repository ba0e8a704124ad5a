/*
 * Turns an int offset into a target offset for a content transition. It looks up the size recorded
 * for the current target state, packs the int into both halves of a long, and lets the scope
 * calculate an offset. It then passes the difference of the low halves to targetOffset.
 */
package unnamed;

public final class ScrollOffsetLambda extends LambdaBase implements OneArgFunction {
    final ContentTransitionScope outer;

    public ScrollOffsetLambda(ContentTransitionScope outer) {
        super(1);
        OneArgFunction t = OffsetFunctions.DEFAULT_TARGET_OFFSET;
        this.outer = outer;
        this.targetOffset = t;
    }

    @Override
    public final Object invoke(Object boxed) {
        int intOffset = ((Number) boxed).intValue();
        ContentTransitionScope scope = outer;
        ValueProvider5 sizeState = (ValueProvider5) scope.targetSizeMap.get(((SnapshotValue) scope.transition.targetState).getValue());
        // No size recorded for the current target state gives 0.
        long offset = sizeState != null ? ((PackedSize) sizeState.getValue()).packedValue : 0L;
        OneArgFunction nf = targetOffset;
        ContentTransitionScope outerScope = outer;
        // Copies the int into both 32-bit halves; for example, 5 becomes 0x0000000500000005.
        long l0 = (intOffset & 0xFFFFFFFFL) | ((long) intOffset << 32);
        long l = outerScope.calculateOffset(l0, offset);
        // The value passed on is the low 32 bits of the size minus the low 32 bits of
        // calculateOffset's result.
        return (Integer) nf.invoke(
                -(int) (l & 0xFFFFFFFFL) + (int) (offset & 0xFFFFFFFFL));
    }
    final OneArgFunction targetOffset;
}
