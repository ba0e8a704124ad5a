package unnamed

import android.os.Build

object PlatformSpecs {
    /** The platform API level. */
    @JvmStatic
    val level: Int
        get() = Build.VERSION.SDK_INT
}
