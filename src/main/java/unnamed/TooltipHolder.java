package unnamed;

/**
 * Tooltip state is built on first access, not at construction.
 */
public final class TooltipHolder {

    public final SynchronizedLazy tooltipState;
    public static final DataKey tooltipShownFlag = new DataKey("IS_TOOLTIP_SHOWED");

    public TooltipHolder(FontCache parent) {
        DeviceInfoFactory initializer = new DeviceInfoFactory(parent, (byte) 3);
        this.tooltipState = new SynchronizedLazy(initializer);
    }
}
