/*
 * Shared constants: a default SequenceProvider built from StreamCloser.CLOSER and five DpValue
 * spacings of 4, 8, 12, 16 and 28.
 */
package unnamed;

public abstract class SpacingTokens {
    public static final SequenceProvider defaultShape = new SequenceProvider(StreamCloser.CLOSER);

    public static final DpValue spacing4 = new DpValue(4.0F);
    public static final DpValue spacing8 = new DpValue(8.0F);
    public static final DpValue spacing12 = new DpValue(12.0F);
    public static final DpValue spacing16 = new DpValue(16.0F);
    public static final DpValue spacing28 = new DpValue(28.0F);

}
