/*
 * Works out the app's region type by requesting auth options through the network executor and
 * mapping the returned country onto LocationType. initLocation sends a single request, and its
 * listener writes locationType, which starts as OTHER. A country naming a constant in the CIS list
 * becomes the type itself. A non-CIS or unparsable country, a missing country or an error all end
 * at OTHER.
 */
package ru.renritec.rutubecore.manager.location

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsRequest
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

class AppLocationManager(private val networkExecutor: RtNetworkExecutor) {
    private var response: RtAuthOptionsResponse? = null

    private val locationCISList: List<LocationType> = LocationType.CISLocationTypeList

    /**
     * Publicly readable; only the request listener and initLocationGPS change it.
     */
    var locationType: LocationType =
        LocationType.OTHER
        private set

    fun initLocation() {
        // заранее определяем тип региона (CIS, OTHER)
        initLocationIP()
    }

    private fun initLocationIP() {
        val request: RtAuthOptionsRequest = RtAuthOptionsRequest()
        val requestListener: AbstractRequestListener<RtAuthOptionsResponse> =
            object : AbstractRequestListener<RtAuthOptionsResponse>() {
                override fun onSuccess(successResponse: RtAuthOptionsResponse) {
                    response = successResponse
                    if (successResponse.country != null) {
                        try {
                            // valueOf throws for a country string that names no LocationType
                            // constant. The catch turns that into OTHER, so an unknown country
                            // never escapes as an exception.
                            locationType =
                                if (locationCISList.contains(
                                        LocationType.valueOf(
                                            successResponse.country.toString()
                                        )
                                    )
                                )
                                    LocationType.valueOf(successResponse.country.toString())
                                else
                                    LocationType.OTHER
                        } catch (e: Exception) {
                            locationType = LocationType.OTHER
                        }
                    } else initLocationGPS()
                }

                // Both an error and a null country go to initLocationGPS, which only sets OTHER.
                override fun onError(response: RtAuthOptionsResponse) {
                    super.onError(response)
                    initLocationGPS()
                }
            }
        networkExecutor.execute<RtAuthOptionsResponse>(request, requestListener, 10000)
    }

    private fun initLocationGPS() {
        locationType = LocationType.OTHER
    }

    companion object
}
