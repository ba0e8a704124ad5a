package unnamed;

public final class OffsetAdjuster extends LambdaBase implements OneArgFunction {
    final OffsetAnimator owner;
    final OneArgFunction targetOffset;

    public OffsetAdjuster(OffsetAnimator animator) {
        super(1);
        SharedLambdas offsetLambda = SharedLambdas.INT_VALUE_B;

        owner = animator;
        targetOffset = offsetLambda;
    }

    @Override
    public final Object invoke(Object object1) {
        int i = ((Number) object1).intValue();

        MillisState provider = (MillisState) owner.sizeMap.get(((AnimatedValue) owner.state.current).getValue());

        long duration = provider != null ? ((Millis) provider.getValue()).value : 0L;

        // The value is packed into both halves of a long; the low 32 bits of the result are used.
        int resultOffset = (int) (owner.computeOffset(((long) i & 0xFFFFFFFFL) | ((long) i << 32), duration) & 0xFFFFFFFFL);

        return targetOffset.invoke(-(resultOffset) - i);
    }
}
