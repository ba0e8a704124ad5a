/*
 * Immutable value made of a window index, a period index and a ratio, compared and hashed on all
 * three. DEFAULT is the position at window 0 and period 0 with ratio 1.0. The three string keys
 * are the numbers 0, 1 and 3 written in base 36, which gives "0", "1" and "3"; 2 is not used.
 */
package unnamed;

public final class MediaPosition {
    public static final MediaPosition DEFAULT;
    public static final String KEY_RATIO;
    public static final String KEY_INDEX;
    public static final String KEY_COUNT;

    static {
        DEFAULT = new MediaPosition(0, 0);
        KEY_INDEX = Integer.toString(0, 36);
        KEY_COUNT = Integer.toString(1, 36);
        KEY_RATIO = Integer.toString(3, 36);
    }

    public MediaPosition(int windowIndex, int periodIndex) {
        // Positions built from indices alone get ratio 1.0.
        this(1.0F, windowIndex, periodIndex);
    }

    public MediaPosition(float ratio, int windowIndex, int periodIndex) {
        super();
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.ratio = ratio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaPosition)) {
            return false;
        } else {
            MediaPosition that = (MediaPosition) other;
            if (this.windowIndex != that.windowIndex) {
                return false;
            } else if (this.periodIndex != that.periodIndex) {
                return false;
            } else if (this.ratio != that.ratio) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts at seed 7 and multiplies by 31 before each field is added. For DEFAULT this gives
        // (7·31 + 0)·31 + 0 = 6727, then 6727·31 = 208537, plus 1065353216 (the raw bits of 1.0f),
        // for 1065561753.
        int hash = 7;
        hash = 31 * hash + this.windowIndex;
        hash = 31 * hash + this.periodIndex;
        return 31 * hash + Float.floatToRawIntBits(this.ratio);
    }

    public final int windowIndex;
    public final int periodIndex;
    public final float ratio;
}
