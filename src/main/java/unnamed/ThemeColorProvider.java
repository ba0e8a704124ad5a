/*
 * Supplies a color from a Boolean provider: lightBlue when its value is true, otherwise amber when
 * alternate is set and white when it is not. Both branches of the kind switch compute the same
 * thing, so kind does not change the result.
 */
package unnamed;

public final class ThemeColorProvider implements androidx.compose.ui.graphics.ColorProducer {
    public final byte kind;
    public final boolean alternate;
    public final ValueProvider5 valueProvider;

    public ThemeColorProvider(ValueProvider5 valueProvider5, boolean z, byte b) {
        this.kind = b;
        this.valueProvider = valueProvider5;
        this.alternate = z;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                return ((Boolean) this.valueProvider.getValue()).booleanValue() ? ColorPalette3.lightBlue : this.alternate ? ColorPalette3.amber : ColorPalette3.white;
            default:
                return ((Boolean) this.valueProvider.getValue()).booleanValue() ? ColorPalette3.lightBlue : this.alternate ? ColorPalette3.amber : ColorPalette3.white;
        }
    }
}
