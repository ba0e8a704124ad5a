/*
 * Turns the device's current location into country, administrative area and locality names.
 * getCountryAdminAreaAndLocality suspends until one network-provider fix arrives on the main
 * looper. It passes that fix to processReverseGeocoding, which queries Geocoder on the IO
 * dispatcher, and resumes the caller with the resulting triple. Cancelling the caller removes the
 * listener, and any missing address field comes back as an empty string.
 */
package ru.renritec.common.loadingprocess.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.renritec.common.loadingprocess.domain.GeocodingDelegate

class AndroidGeocodingDelegate(
    private val context: Context,
) : GeocodingDelegate {

    /**
     * The annotation only silences the lint check, so location permission must already be granted
     * before this is called.
     */
    @SuppressLint("MissingPermission")
    override suspend fun getCountryAdminAreaAndLocality(locale: Locale): Triple<String, String, String> =
        suspendCancellableCoroutine { continuation ->
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Geocoding suspends, so the result is delivered from a separate coroutine
                    CoroutineScope(continuation.context).launch {
                        // If the caller was cancelled in the meantime, the value is dropped and
                        // the empty handler runs.
                        continuation.resume(processReverseGeocoding(location, locale)) { _, _, _ -> }
                    }
                }
            }
            // Removing the listener on cancellation keeps a late fix from resuming a caller that
            // has gone.
            continuation.invokeOnCancellation { locationManager.removeUpdates(listener) }
            // The fix is delivered on the main thread.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper())
        }

    private suspend fun processReverseGeocoding(
        location: Location,
        locale: Locale
    ): Triple<String, String, String> {
        val geocoder = Geocoder(context, locale)
        val lat = location.latitude
        val long = location.longitude
        // A failed lookup is treated as an unknown address
        val address = withContext(Dispatchers.IO) {
            // Only one result is requested; a thrown exception or an empty list both give a null
            // address, so a place with no locality yields ("Country", "Area", "").
            runCatching { geocoder.getFromLocation(lat, long, 1)?.firstOrNull() }.getOrNull()
        }
        return Triple(
            address?.countryName.orEmpty(),
            address?.adminArea.orEmpty(),
            address?.locality.orEmpty(),
        )
    }

    companion object
}
