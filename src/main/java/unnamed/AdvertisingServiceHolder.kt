/*
 * Holds the process-wide advertising service, null until something sets it.
 */
package unnamed

object AdvertisingServiceHolder {
    @JvmStatic
    @Volatile
    var service: AdvertisingService? = null
}
