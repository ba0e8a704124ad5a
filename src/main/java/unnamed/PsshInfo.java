/*
 * Pairs a scheme UUID with raw init data bytes, and exposes a flag computed once at class load
 * from the device build.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

public final class PsshInfo {

    public static final boolean isAmazonFireTv;
    public final UUID schemeUuid;
    public final byte[] initData;

    public PsshInfo(UUID schemeUuid, byte[] initData) {
        this.schemeUuid = schemeUuid;
        this.initData = initData;
    }

    static {
        // The flag is true only when the manufacturer matches and the model is one of the two
        // listed values.
        boolean z = false;
        if("Amazon".equals(Build.MANUFACTURER)) {
            String s = Build.MODEL;
            if("AFTM".equals(s) || "AFTB".equals(s)) {
                z = true;
            }
        }

        isAmazonFireTv = z;
    }
}
