/*
 * Captures every argument of a text-drawing call so that it can be replayed. invoke receives a
 * Compose Composer, forwards the stored values to TextComposables.renderText and returns Unit.
 * Nothing stored is modified, so repeated calls render with identical inputs. Only the first
 * change-flag word has its low bit forced on before normalising; the second is normalised as
 * given, and the default flags pass through untouched.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class PlayerControlsParams implements SuspendFunction2 {
    public final String text;
    public final Combinable combinable;
    public final long color;
    public final long fontSize;
    public final ia5 fontWeight;
    public final GenericFontFamilies fontFamily;
    public final long letterSpacing;
    public final TextOption textOption;
    public final long lineHeight;
    public final byte overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean singleLine;
    public final TextStyle spacing;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public PlayerControlsParams(String text, Combinable combinable, long color, long fontSize, ia5 fontWeight, GenericFontFamilies fontFamily, long letterSpacing, TextOption textOption, long lineHeight, int overflow, boolean softWrap, int maxLines, int singleLine, TextStyle spacing, int changedFlags, int changedFlags1, int defaultFlags) {
        this.text = text;
        this.combinable = combinable;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textOption = textOption;
        this.lineHeight = lineHeight;
        // The int overflow code is narrowed to a byte, so only values from -128 to 127 survive
        // unchanged; for example, 300 would be stored as 44.
        this.overflow = (byte)overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        // Any non-zero singleLine becomes true, and invoke turns it back into 1 or 0, so a value
        // of 5 reaches renderText as 1.
        this.singleLine = singleLine != 0;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String text = this.text;
        int flags = FlagUtils.normalize(this.changedFlags | 1);
        int flags1 = FlagUtils.normalize(this.changedFlags1);
        Combinable combinable = this.combinable;
        long color = this.color;
        long fontSize = this.fontSize;
        ia5 fontWeight = this.fontWeight;
        GenericFontFamilies fontFamily = this.fontFamily;
        int defaultFlags = this.defaultFlags;
        long letterSpacing = this.letterSpacing;
        TextOption textOption = this.textOption;
        long lineHeight = this.lineHeight;
        byte overflow = this.overflow;
        boolean softWrap = this.softWrap;
        int maxLines = this.maxLines;
        int singleLine = this.singleLine ? 1 : 0;
        TextStyle spacing = this.spacing;
        TextComposables.renderText(text, combinable, color, fontSize, fontWeight, fontFamily, letterSpacing, textOption, lineHeight, overflow, softWrap, maxLines, singleLine, spacing, ((androidx.compose.runtime.Composer)composer), flags, flags1, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
