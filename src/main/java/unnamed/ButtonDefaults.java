/*
 * Holds one font family for buttons, built once at class load from a regular-weight and a
 * medium-weight font resource.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;
import java.util.Arrays;
import java.util.Objects;

public abstract class ButtonDefaults {

    public static final FontListFamily BUTTONS;

    static {
        // The list keeps this order, so the normal-weight entry comes before the medium one.
        FontEntry[] fonts = {FontFactory.create(R.font.google_sans_regular, FontWeight.NORMAL, 12), FontFactory.create(R.font.google_sans_medium, FontWeight.MEDIUM, 12)};
        BUTTONS = new FontListFamily(Objects.requireNonNull(Arrays.asList(fonts)));
    }
}
