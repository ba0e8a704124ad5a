package ru.renritec.rutubeapi.network.request.mediaproduct

import com.google.gson.reflect.TypeToken
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

public class RtProductsRequest(public val url: String) : BaseJsonRequest<RtProductsResponse>() {
    override fun getPath(): String = "marketplace/products/"

    override fun parseResponse(json: String?): RtProductsResponse {
        // A malformed body yields a response with no products instead of failing the request
        val list: List<RtProductsResponse.RtProduct>? = try {
            // The anonymous TypeToken subclass keeps the element type at runtime so Gson builds
            // RtProduct items; a null body yields a null list.
            gson.fromJson<List<RtProductsResponse.RtProduct>>(json, object : TypeToken<List<RtProductsResponse.RtProduct>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return RtProductsResponse(list)
    }
}
