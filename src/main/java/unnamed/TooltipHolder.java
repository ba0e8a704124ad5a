/*
 * Keeps the preferences key for whether the tooltip was shown, plus a value built lazily from the
 * given FontCache.
 */
package unnamed;
import androidx.datastore.preferences.core.Preferences;

public final class TooltipHolder {

    public final SynchronizedLazy tooltipState;
    public static final Preferences.Key tooltipShownFlag = new Preferences.Key("IS_TOOLTIP_SHOWED");

    public TooltipHolder(FontCache parent) {
        DeviceInfoFactory initializer = new DeviceInfoFactory(parent, (byte) 3);
        // The initializer runs on the first read of tooltipState, not in this constructor.
        this.tooltipState = new SynchronizedLazy(initializer);
    }
}
