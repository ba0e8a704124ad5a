package unnamed;

/**
 * Maps the high half of a packed value through the width mapper.
 */
public final class InitialWidthMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 $initialWidth;

    public InitialWidthMapper() {
        super(1);
        this.$initialWidth = SizeMappers.widthMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        long value = ((Millis) obj).value;
        // Replaces the high 32 bits with the mapped width and keeps the low 32 bits.
        long packed = (long) ((Number) this.$initialWidth.invoke((int) (value >> 32))).intValue() << 32
                | (int) (value & 0xffffffffL) & 0xffffffffL;
        return new Millis(packed);
    }
}
