package unnamed;

public abstract class SpacingTokens {
    /**
     * All tokens are created eagerly when the class first loads.
     */
    public static final SequenceProvider defaultShape = new SequenceProvider(StreamCloser.CLOSER);

    /**
     * Spacing values are in dp: 4, 8, 12, 16 and 28.
     */
    public static final DpValue spacing4 = DpUtils.dp(4.0F);
    public static final DpValue spacing8 = DpUtils.dp(8.0F);
    public static final DpValue spacing12 = DpUtils.dp(12.0F);
    public static final DpValue spacing16 = DpUtils.dp(16.0F);
    public static final DpValue spacing28 = DpUtils.dp(28.0F);

}
