package unnamed;

public abstract class ColorPalette4 {
    public static final int baseIndex;
    public static final long shade600;
    public static final long shade700;
    public static final long shade800;

    static {
        baseIndex = 0;
        // Each of the fourteen values passes through CoreUtils.toHighBits.
        CoreUtils.toHighBits(4294246133L);
        CoreUtils.toHighBits(4293327593L);
        CoreUtils.toHighBits(4291687891L);
        CoreUtils.toHighBits(4287754912L);
        CoreUtils.toHighBits(4284735613L);
        CoreUtils.toHighBits(4282436963L);
        // Shades 600, 700 and 800 are the seventh, eighth and ninth values of the sequence.
        shade600 = CoreUtils.toHighBits(4280793939L);
        shade700 = CoreUtils.toHighBits(4279871048L);
        shade800 = CoreUtils.toHighBits(4279210306L);
        CoreUtils.toHighBits(4279335742L);
        CoreUtils.toHighBits(4279199288L);
        CoreUtils.toHighBits(4279324466L);
        CoreUtils.toHighBits(4279254568L);
        CoreUtils.toHighBits(4279117595L);
    }
}
