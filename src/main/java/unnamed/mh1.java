package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function1;

/**
 * Compose text steps as R8 left them for the decompiled composables. b = foundation BasicText(String)
 * without autoSize, the last int being the library's default mask (see TextBridges.kt); U = a packed
 * TextUnit (unit type bits | the value's float bits). mh1.E / mh1.H (double -> packed unit) and the
 * field mh1.c are not here: which unit they pack is not established.
 */
public final class mh1 {
    private mh1() {
    }

    public static void b(String text, Modifier modifier, TextStyle style, Function1 onTextLayout, int overflow,
            boolean softWrap, int maxLines, int minLines, ColorProducer color, Composer composer, int changed,
            int mask) {
        TextBridgesKt.basicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, mask,
                composer, 0);
    }

    /** The packed TextUnit of {@code value} in the unit {@code type} (0x1_0000_0000 sp, 0x2_0000_0000 em). */
    public static long U(float value, long type) {
        return TextUnitKt.pack(type, value);
    }
}
