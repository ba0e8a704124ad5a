package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * material3 Text as R8 left it for the decompiled composables: the parameters the app never passes
 * (autoSize, fontStyle, textDecoration, and onTextLayout for String text) are gone, colours and text
 * units are packed longs, and the last int is the library function's default mask. The calls go to
 * the Kotlin composables in TextBridges.kt; the library's changed-bits do not fit their parameter
 * lists, so they are passed as 0 ("unknown": the bridge compares its arguments itself).
 * sge.a (another Text, 12 parameters) is not here.
 */
public final class sge {
    private sge() {
    }

    public static void c(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed,
            int changed1, int mask) {
        TextBridgesKt.materialText(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign,
                lineHeight, overflow, softWrap, maxLines, minLines, style, mask, composer, 0, 0);
    }

    public static void d(AnnotatedString text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int mask) {
        TextBridgesKt.materialAnnotatedText(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, mask,
                composer, 0, 0);
    }
}
