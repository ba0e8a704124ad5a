package unnamed;

/** Color palette values. */
public abstract class ColorPalette
{

    /**
     * A compile-time constant, so other classes copy 0 in rather than reading this field.
     */
    public static final int ZERO_VALUE = 0;

    static
    {
        CoreUtils.toHighBits(4294507263L);
        CoreUtils.toHighBits(4293849855L);
        CoreUtils.toHighBits(4292732415L);
        CoreUtils.toHighBits(4290628607L);
    }

    /**
     * Static blocks and fields run in source order, so the first block's calls happen before tint1
     * is set.
     */
    public static final long tint1 = CoreUtils.toHighBits(4288787199L);

    public static final long tint2 = CoreUtils.toHighBits(4286945279L);

    public static final long tint3 = CoreUtils.toHighBits(4285168639L);

    public static final long tint4 = CoreUtils.toHighBits(4283720447L);

    public static final long tint5 = CoreUtils.toHighBits(4282797794L);

    public static final long tint6 = CoreUtils.toHighBits(4282270148L);

    static
    {
        CoreUtils.toHighBits(4281940134L);
        CoreUtils.toHighBits(4281544841L);
        CoreUtils.toHighBits(4281150572L);
        CoreUtils.toHighBits(4280163647L);
    }
}
