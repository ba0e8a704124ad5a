/*
 * Fetches the marketplace products path and parses the JSON body into a list of product items,
 * wrapping it in a products response that may hold a null list.
 */
package ru.renritec.rutubeapi.network.request.mediaproduct

import com.google.gson.reflect.TypeToken
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.showcase.data.model.mediaproduct.RtProductItem

public class RtProductsRequest(public val url: String) : BaseJsonRequest<RtProductsResponse>() {
    override fun getPath(): String = "marketplace/products/"

    override fun parseResponse(json: String?): RtProductsResponse {
        // A malformed body yields a response with no products instead of failing the request
        val list: List<RtProductItem>? = try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RtProductItem objects instead of generic maps.
            gson.fromJson<List<RtProductItem>>(json, object : TypeToken<List<RtProductItem>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return RtProductsResponse(list)
    }
}
