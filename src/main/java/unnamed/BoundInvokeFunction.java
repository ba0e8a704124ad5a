/*
 * Holds every argument of one TextComposables.basicText call and replays that call each time it is
 * invoked with a composer. The text, modifier, style, layout callback, overflow, wrapping, line
 * limits and color are set once in the constructor and passed again unchanged.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

public final class BoundInvokeFunction implements SuspendFunction2 {
    public final String text;
    public final UiModifier modifier;
    public final TextStyle style;
    public final LayoutCallback onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ColorSource color;
    public final int changed;
    public final short defaultFlags;

    public BoundInvokeFunction(String text, UiModifier modifier, TextStyle style, LayoutCallback onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, ColorSource color, int changed, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.color = color;
        this.changed = changed;
        // The int flags are narrowed to short, so only the low 16 bits survive; for example
        // 0x10003 is stored as 3.
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerHandle composer = (ComposerHandle) p1;
        ((Integer) p2).getClass();
        // Bit 1 is forced on before ChangedFlags.update, and the result becomes the flags
        // argument; the changed field itself keeps its constructed value.
        int updatedChanged = ChangedFlags.update(changed | 1);
        TextComposables.basicText(text, modifier, this.style, onTextLayout, overflow, softWrap, maxLines, minLines, this.color, composer, updatedChanged, defaultFlags);
        return Unit.INSTANCE;
    }
}
