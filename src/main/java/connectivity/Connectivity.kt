package connectivity

import android.content.Context
import android.net.ConnectivityManager
import ru.renritec.app.R
import ru.renritec.core.managers.ToastManager

/**
 * Whether the device has a connected network now (the active network's state). Written from its
 * callers (the main screen checks it before opening a web screen).
 */
@Suppress("DEPRECATION")
val Context.isConnected: Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

/** Shows the no-connection error as a toast. */
fun ToastManager.sendNoInternetConnectionErrorToast() {
    show(R.string.no_internet_connection_error)
}
