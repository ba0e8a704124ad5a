package unnamed

import android.os.Build

object DeviceDescriptors {
    /** Manufacturer and model of this device, e.g. "Xiaomi MiTV". */
    @JvmStatic
    val current: String
        get() = Build.MANUFACTURER + " " + Build.MODEL
}
