/*
 * Maps a packed 64-bit value by replacing its low 32 bits with initialHeight applied to them,
 * while keeping the high 32 bits.
 */
package unnamed;

public final class PackedSizeMapper extends LambdaBase implements OneArgFunction
{
    final OneArgFunction initialHeight;
    
    public PackedSizeMapper() {
        super(1);
        this.initialHeight = SizeLambdas.initialHeight;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final long v = ((Millis)o).value;
        // For example, with high word 100 and low word 50, the result has 100 high and
        // initialHeight(50) low; the result is masked to 32 bits so a negative value cannot spill
        // into the high word.
        return new Millis(v >> 32 << 32 | ((Number)this.initialHeight.invoke((int)(v & 0xFFFFFFFFL))).intValue() & 0xFFFFFFFFL);
    }
}
