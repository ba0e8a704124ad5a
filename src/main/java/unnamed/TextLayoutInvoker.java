/*
 * Composable restart lambda for StyledText.render. It captures every text argument and three
 * changed masks at construction, then re-calls render with the composer it is given. Some
 * arguments change type for storage and are converted back on the call, and one changed mask is
 * adjusted before use.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;

public final class TextLayoutInvoker implements SuspendFunction2 {
    public final FormattedText text;
    public final Combinable modifier;
    public final long fontSize;
    public final long lineHeight;
    public final FontWeight fontWeight;
    public final GenericFontFamilies fontFamily;
    public final long letterSpacing;
    public final TextAlignment textAlign;
    public final long textIndent;
    public final byte overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean singleLine;
    public final Map placeholders;
    public final OneArgFunction onTextLayout;
    public final TextStyle style;
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * overflow and singleLine arrive as ints but are stored in narrower types, so their values may
     * not round-trip unchanged.
     */
    public TextLayoutInvoker(FormattedText text, Combinable modifier, long fontSize, long lineHeight, FontWeight fontWeight, GenericFontFamilies fontFamily, long letterSpacing, TextAlignment textAlign, long textIndent, int overflow, boolean softWrap, int maxLines, int singleLine, Map placeholders, OneArgFunction onTextLayout, TextStyle style, int changed, int changed1, int changed2) {
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.textIndent = textIndent;
        // Keeps only the low 8 bits, so 300 becomes 44 and values above 127 turn negative.
        this.overflow = (byte) overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        // Any nonzero value becomes true, so 2 is stored as true and later passed as 1.
        this.singleLine = singleLine != 0;
        this.placeholders = placeholders;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless the arguments are a Composer and an Integer; the
        // integer's value is discarded.
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit before updating, so a changed value of 0 becomes 1; changed1 is
        // updated without this, and changed2 is passed as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Turns the stored boolean back into 1 or 0 for the singleLine argument.
        StyledText.render(this.text, this.modifier, this.fontSize, this.lineHeight, this.fontWeight, this.fontFamily, this.letterSpacing, this.textAlign, this.textIndent, this.overflow, this.softWrap, this.maxLines, this.singleLine ? 1 : 0, this.placeholders, this.onTextLayout, this.style, composerImpl, flags, flags1, this.changed2);
        return Unit.INSTANCE;
    }
}
