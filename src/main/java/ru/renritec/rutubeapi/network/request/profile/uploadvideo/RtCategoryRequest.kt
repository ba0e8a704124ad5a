/*
 * Defines a request for the video category list at path video/category, parsing the JSON array
 * into an RtCategoryResponse.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import com.google.gson.reflect.TypeToken
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode

class RtCategoryRequest : BaseJsonRequest<RtCategoryResponse>() {
    override var cacheMode: RtCacheMode = RtCacheMode.FULL

    override fun getPath(): String {
        return "video/category"
    }

    override fun parseResponse(response: String?): RtCategoryResponse {
        // The anonymous TypeToken keeps the generic List<ItemCategory?> type at runtime so Gson
        // builds typed elements, and both the list and its items may be null.
        return RtCategoryResponse(gson.fromJson(response, object : TypeToken<List<ItemCategory?>?>() {
        }.type))
    }
}
