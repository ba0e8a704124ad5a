package unnamed

import android.content.Context
import android.net.wifi.WifiManager

/** The system Wi-Fi manager, looked up on first use; NetworkMonitor2 reads its RSSI below Android Q. */
class AndroidWifiManager(context: Context) {
    val wifiManager: Lazy<WifiManager?> = lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }
}
