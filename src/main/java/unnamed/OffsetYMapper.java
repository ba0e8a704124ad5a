/*
 * Maps a packed Millis value to a LongValue by passing the low 32 bits of that value to the target
 * function.
 */
package unnamed;

public final class OffsetYMapper extends LambdaBase implements OneArgFunction {
    final OneArgFunction $targetOffsetY;

    public OffsetYMapper(OneArgFunction targetOffsetY) {
        super(1);
        this.$targetOffsetY = targetOffsetY;
    }

    @Override
    public final Object invoke(Object obj) {
        long packedValue = ((Millis) obj).packedValue;
        // The function's int result is masked to its unsigned low 32 bits, so the high half of the
        // result is always zero; a result of -1 becomes 4294967295.
        long offsetY = ((Number) this.$targetOffsetY.invoke((int) (packedValue & 0xffffffffL))).intValue() & 0xffffffffL;
        return new LongValue(offsetY);
    }
}
