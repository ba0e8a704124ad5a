/*
 * Wraps styled text, alignment, position values and a flag into a TextCue, and keeps a line index
 * beside it.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class SubtitleCue {
    public static final IndexSorter DEFAULT_CONFIG = new IndexSorter((byte) 4);
    public final TextCue cue;
    public final int lineIndex;

    public SubtitleCue(SpannableStringBuilder spannableStringBuilder, Layout.Alignment alignment, float f, int i, float f2, int i2, boolean z, int i3, int i4) {
        int i5;
        // When z is false, i3 is ignored and a fixed value goes to the cue instead.
        if (z) {
            i5 = i3;
        } else {
            i5 = -16777216;
        }
        this.cue = new TextCue(spannableStringBuilder, alignment, null, null, f, 0, i, f2, i2, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, z, i5, Integer.MIN_VALUE, 0.0f, 0);
        this.lineIndex = i4;
    }
}
