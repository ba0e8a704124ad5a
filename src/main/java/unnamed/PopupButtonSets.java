/*
 * Builds three Compose font families once, in the static initializer. The first combines three
 * font resources with normal, medium and bold weights. Each of the other two wraps a single
 * resource with no weight given. Each font comes from CoroutineLauncher.font, which takes a
 * resource id, a weight and an int.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class PopupButtonSets {
    /**
     * The three-weight family, so text can pick normal, medium or bold from one family.
     */
    public static final androidx.compose.ui.text.font.FontFamily primaryButtons;
    public static final androidx.compose.ui.text.font.FontFamily secondaryButtons;
    public static final androidx.compose.ui.text.font.FontFamily cancelButtons;

    static {
        androidx.compose.ui.text.font.Font[] fontMatchArr = new androidx.compose.ui.text.font.Font[3];
        // Passed as the weight for the single-font families, leaving their weight to what
        // CoroutineLauncher.font does with null.
        androidx.compose.ui.text.font.FontWeight fontWeight = null;
        fontMatchArr[0] = CoroutineLauncher.font(2131296276, androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), 12);
        fontMatchArr[1] = CoroutineLauncher.font(2131296275, androidx.compose.ui.text.font.FontWeight.Companion.getMedium(), 12);
        fontMatchArr[2] = CoroutineLauncher.font(2131296277, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), 12);
        // Arrays.asList never returns null, so this requireNonNull always passes.
        primaryButtons = androidx.compose.ui.text.font.FontFamilyKt.FontFamily(Objects.requireNonNull(Arrays.asList(fontMatchArr)));
        androidx.compose.ui.text.font.Font[] fontMatchArr2 = new androidx.compose.ui.text.font.Font[1];
        // Uses 14 as the last argument, where the three-weight family used 12.
        fontMatchArr2[0] = CoroutineLauncher.font(2131296335, fontWeight, 14);
        secondaryButtons = androidx.compose.ui.text.font.FontFamilyKt.FontFamily(Objects.requireNonNull(Arrays.asList(fontMatchArr2)));
        androidx.compose.ui.text.font.Font[] fontMatchArr3 = new androidx.compose.ui.text.font.Font[1];
        fontMatchArr3[0] = CoroutineLauncher.font(2131296301, fontWeight, 14);
        cancelButtons = androidx.compose.ui.text.font.FontFamilyKt.FontFamily(Objects.requireNonNull(Arrays.asList(fontMatchArr3)));
    }
}
