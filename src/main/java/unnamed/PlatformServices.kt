package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Which mobile services (Google or Huawei) the device has, if any; the platform services' API over the same context. */
class PlatformServices(val context: Any) : ru.renritec.common.platformservices.environment.api.PlatformServices by
    ru.renritec.common.platformservices.environment.runtime.PlatformServicesImpl(context as Context) {

    /** "GMS", "HMS" or null when neither services package is installed. */
    fun mobileServicesType(): String? {
        val packageManager = (context as Context).packageManager
        return when {
            isInstalled(packageManager, "com.google.android.gms") -> "GMS"
            isInstalled(packageManager, "com.huawei.hwid") -> "HMS"
            else -> null
        }
    }

    private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
