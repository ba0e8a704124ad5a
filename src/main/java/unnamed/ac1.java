package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * R8's name for the compose-ui resource outlines. The decompiled Kotlin Compose bodies pass the
 * composer explicitly, so they reach stringResource through these plain Java statics.
 */
public final class ac1 {
    private ac1() {
    }

    /** stringResource(id). */
    public static String Y(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, formatArgs). */
    public static String Z(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }
}
