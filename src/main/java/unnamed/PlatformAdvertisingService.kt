package unnamed

import android.content.Context

/** The advertising id service of the device's mobile services. */
class PlatformAdvertisingService(val context: Context) : AdvertisingService
