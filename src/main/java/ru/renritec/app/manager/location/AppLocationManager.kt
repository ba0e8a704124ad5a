/*
 * Sets the user's location type from the country returned by an auth-options network request.
 * initLocation starts the request, and a later callback overwrites locationType, which
 * getLocationType returns as it stands, so callers see OTHER until then. A country is kept only
 * when it is in the CIS list; any other, unparseable or missing country, and any request error,
 * leaves OTHER.
 */
package ru.renritec.app.manager.location

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsRequest
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

class AppLocationManager constructor(private val networkExecutor: RtNetworkExecutor) {

    private var response: RtAuthOptionsResponse? = null
    private var locationType: LocationType = LocationType.OTHER
    /**
     * Computed once at construction from LocationType.getCisTypes.
     */
    private val locationCISList: List<LocationType> = LocationType.getCisTypes()

    companion object {

    }

    fun initLocation() {
        initLocationIP()
    }

    fun getLocationType(): LocationType {
        return this.locationType
    }

    private fun initLocationIP() {
        networkExecutor.execute(
            RtAuthOptionsRequest(),
            object : AbstractRequestListener<RtAuthOptionsResponse>() {
                override fun onSuccess(response: RtAuthOptionsResponse) {
                    this@AppLocationManager.response = response
                    if (response.country != null) {
                        // The country's toString is matched against LocationType constant names.
                        // valueOf throws for a name with no constant, and the catch turns that
                        // into OTHER; a name matching a constant outside the CIS list also gives
                        // OTHER.
                        locationType = try {
                            if (locationCISList.contains(LocationType.valueOf(response.country.toString()))) LocationType.valueOf(
                                response.country.toString()
                            ) else LocationType.OTHER
                        } catch (e: Exception) {
                            LocationType.OTHER
                        }
                    } else {
                        // A response with no country falls back to initLocationGPS, which only
                        // sets OTHER.
                        initLocationGPS()
                    }
                }

                override fun onError(response: RtAuthOptionsResponse) {
                    // The base listener's error handling runs before the fallback.
                    super.onError(response)
                    initLocationGPS()
                }
            },
            10000
        )
    }

    private fun initLocationGPS() {
        locationType = LocationType.OTHER

    }

}
