/*
 * Returns one of several long values chosen by a byte kind. For kinds 0 to 2 the source is a
 * supplier whose Boolean result picks between two ColorPalette3 fields; any other kind reads field
 * c of the source. No duration is computed; each call asks the supplier again, so the result
 * follows its current answer.
 */
package unnamed;

public final class PlaybackDurationProvider implements LongValueProvider {
    public final byte kind;

    /**
     * For kinds 0 to 2 this must be a NoArgAction returning Boolean; otherwise an
     * androidx.compose.material3.g. A mismatched type throws ClassCastException, and a null
     * Boolean throws NullPointerException when unboxed.
     */
    public final Object source;

    public PlaybackDurationProvider(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.LongValueProvider
    public final long getDurationUs() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            // True gives lightBlue, false gives white.
            case 0:
                long durationUs;
                if (((Boolean)((NoArgAction)source).invoke()).booleanValue()) {
                    int zeroValue = ColorPalette3.zeroValue;
                    durationUs = ColorPalette3.lightBlue;
                } else {
                    int zeroValue = ColorPalette3.zeroValue;
                    durationUs = ColorPalette3.white;
                }
                return durationUs;
            // Kinds 1 and 2 behave the same: true gives lightBlue, false gives amber.
            case 1:
                long plainToken;
                if (((Boolean)((NoArgAction)source).invoke()).booleanValue()) {
                    int zeroValue = ColorPalette3.zeroValue;
                    plainToken = ColorPalette3.lightBlue;
                } else {
                    int zeroValue = ColorPalette3.zeroValue;
                    plainToken = ColorPalette3.amber;
                }
                return plainToken;
            case 2:
                long durationUs2;
                if (((Boolean)((NoArgAction)source).invoke()).booleanValue()) {
                    int zeroValue = ColorPalette3.zeroValue;
                    durationUs2 = ColorPalette3.lightBlue;
                } else {
                    int zeroValue = ColorPalette3.zeroValue;
                    durationUs2 = ColorPalette3.amber;
                }
                return durationUs2;
            default:
                // Every kind above 2 returns field c of the source.
                return ((androidx.compose.material3.g)source).c;
        }
    }
}
