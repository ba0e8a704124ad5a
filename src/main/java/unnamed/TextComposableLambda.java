/*
 * Restart lambda that replays one TextComponents.text call with every argument it captured, so the
 * text can be recomposed on its own. invoke takes the composer from its first argument; the second
 * is only dereferenced as a Number, and its value is not used.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextComposableLambda extends LambdaBase implements Function2 {
    final String $text;
    final Combinable $modifier;
    final long $color;
    final long $fontSize;
    final TextFontStyle $fontStyle;
    final FontWeight $fontWeight;
    final GenericFontFamilies $fontFamily;
    final long $letterSpacing;
    final TextLineDecoration $textDecoration;
    final TextAlignment $textAlign;
    final long $lineHeight;
    final int $overflow;
    final boolean $softWrap;
    final int $maxLines;
    final int $minLines;
    final OneArgFunction $onTextLayout;
    final TextStyle $style;
    /**
     * First changed word; when replayed it gets its low bit set before updateChangedFlags, unlike
     * the second word, which only goes through updateChangedFlags.
     */
    final int $$changed;
    final int $$changed1;
    /**
     * Passed on to text as it is, without updateChangedFlags.
     */
    final int $$default;

    public TextComposableLambda(String text, Combinable modifier, long color, long fontSize, TextFontStyle fontStyle, FontWeight fontWeight, GenericFontFamilies fontFamily, long letterSpacing, TextLineDecoration textDecoration, TextAlignment textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, OneArgFunction onTextLayout, TextStyle style, int changed, int changed1, int defaultFlags) {
        // Arity 2 for LambdaBase, matching the two arguments of invoke.
        super(2);
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$fontStyle = fontStyle;
        this.$fontWeight = fontWeight;
        this.$fontFamily = fontFamily;
        this.$letterSpacing = letterSpacing;
        this.$textDecoration = textDecoration;
        this.$textAlign = textAlign;
        this.$lineHeight = lineHeight;
        this.$overflow = overflow;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$onTextLayout = onTextLayout;
        this.$style = style;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o1).intValue();
        // Arguments keep the constructor's order, with the composer inserted after style and the
        // three flag words last.
        TextComponents.text(this.$text, this.$modifier, this.$color, this.$fontSize, this.$fontStyle, this.$fontWeight, this.$fontFamily, this.$letterSpacing,
                this.$textDecoration, this.$textAlign, this.$lineHeight, this.$overflow, this.$softWrap, this.$maxLines, this.$minLines, this.$onTextLayout,
                this.$style, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
