/*
 * Checks Google Play services on the device and reports the result in the project's own
 * ConnectionResult enum. isServicesAvailable asks the GoogleApiAvailability singleton for an int
 * status code. It then passes that code through mapConnectionResult, which matches it against
 * Google's constants one by one. Because Google's ConnectionResult is imported, its simple name
 * means Google's class here, and the project enum has to be written fully qualified.
 */
package ru.renritec.common.platformservices.environment.gms

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.core.PlatformServicesAvailability

class GoogleServicesAvailability : PlatformServicesAvailability {

    /**
     * Narrows the declared type to the Google object, so callers holding this class get
     * PlatformServicesInfo.Google without a cast.
     */
    override val servicesInfo: PlatformServicesInfo.Google
        get() = PlatformServicesInfo.Google

    /**
     * Queries on every call and caches nothing, so the result reflects the device state at that
     * moment.
     */
    override fun isServicesAvailable(context: Context): ru.renritec.common.platformservices.environment.api.ConnectionResult {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val statusCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return statusCode.mapConnectionResult()
    }

    /**
     * Declared as a member extension, so it can be called on an Int only where a
     * GoogleServicesAvailability is in scope as receiver. Each listed Google code maps to the
     * project constant of the same name; for example SERVICE_DISABLED becomes SERVICE_DISABLED.
     * Any int that matches none of the branches becomes UNKNOWN rather than failing.
     */
    fun Int.mapConnectionResult(): ru.renritec.common.platformservices.environment.api.ConnectionResult {
        return when (this) {
            ConnectionResult.SUCCESS -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SUCCESS
            ConnectionResult.SERVICE_MISSING -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SERVICE_MISSING
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            ConnectionResult.SERVICE_DISABLED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SERVICE_DISABLED
            ConnectionResult.SIGN_IN_REQUIRED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SIGN_IN_REQUIRED
            ConnectionResult.INVALID_ACCOUNT -> ru.renritec.common.platformservices.environment.api.ConnectionResult.INVALID_ACCOUNT
            ConnectionResult.RESOLUTION_REQUIRED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.RESOLUTION_REQUIRED
            ConnectionResult.NETWORK_ERROR -> ru.renritec.common.platformservices.environment.api.ConnectionResult.NETWORK_ERROR
            ConnectionResult.INTERNAL_ERROR -> ru.renritec.common.platformservices.environment.api.ConnectionResult.INTERNAL_ERROR
            ConnectionResult.SERVICE_INVALID -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SERVICE_INVALID
            ConnectionResult.DEVELOPER_ERROR -> ru.renritec.common.platformservices.environment.api.ConnectionResult.DEVELOPER_ERROR
            ConnectionResult.LICENSE_CHECK_FAILED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.LICENSE_CHECK_FAILED
            ConnectionResult.CANCELED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.CANCELED
            ConnectionResult.TIMEOUT -> ru.renritec.common.platformservices.environment.api.ConnectionResult.TIMEOUT
            ConnectionResult.INTERRUPTED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.INTERRUPTED
            ConnectionResult.API_UNAVAILABLE -> ru.renritec.common.platformservices.environment.api.ConnectionResult.API_UNAVAILABLE
            ConnectionResult.SIGN_IN_FAILED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SIGN_IN_FAILED
            ConnectionResult.SERVICE_UPDATING -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SERVICE_UPDATING
            ConnectionResult.SERVICE_MISSING_PERMISSION -> ru.renritec.common.platformservices.environment.api.ConnectionResult.SERVICE_MISSING_PERMISSION
            ConnectionResult.RESTRICTED_PROFILE -> ru.renritec.common.platformservices.environment.api.ConnectionResult.RESTRICTED_PROFILE
            ConnectionResult.RESOLUTION_ACTIVITY_NOT_FOUND -> ru.renritec.common.platformservices.environment.api.ConnectionResult.RESOLUTION_ACTIVITY_NOT_FOUND
            ConnectionResult.API_DISABLED -> ru.renritec.common.platformservices.environment.api.ConnectionResult.API_DISABLED
            // A Google status code without its own branch above falls through to UNKNOWN, so a new
            // project constant needs a matching branch here before it can ever be returned.
            ConnectionResult.API_DISABLED_FOR_CONNECTION -> ru.renritec.common.platformservices.environment.api.ConnectionResult.API_DISABLED_FOR_CONNECTION
            else -> ru.renritec.common.platformservices.environment.api.ConnectionResult.UNKNOWN
        }
    }
}
