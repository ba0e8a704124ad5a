/*
 * Branding response parsed with Gson. getProcessedBanners rewrites each banner's target: it maps
 * the two premier list paths to the root, then prefixes relative targets with the given base URL.
 * The returned list is a new ArrayList, but it holds the same banner objects, so the targets in
 * the response's own banner list change too.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtBrandingResponse(@SerializedName("id") val id: Long? = null, @SerializedName("is_active") val isActive: Boolean? = null, @SerializedName("banner") val banner: List<RtBanner>? = null) : BaseJsonResponse() {

    fun getProcessedBanners(baseUrl: String?): List<RtBanner>? {
        // A null banner list returns null unchanged.
        val bannerList = banner ?: return banner
        val list = ArrayList(bannerList)

        for(banner in list) {
            // replace swaps every occurrence, not only the prefix. For example,
            // "/list/tnt-premier" becomes "/".
            if (banner.target?.startsWith(TNT_URI_TO_CHANGE) == true) {
                banner.target = banner.target?.replace(TNT_URI_TO_CHANGE, TNT_URI_TO_CHANGE_TO)
            }

            if (banner.target?.startsWith(TNT_URI_TO_CHANGE2) == true) {
                banner.target = banner.target?.replace(TNT_URI_TO_CHANGE2, TNT_URI_TO_CHANGE_TO)
            }

            if (baseUrl != null
                    && banner.target?.let { !it.startsWith(SCHEME.HTTP.lowerCaseName) } == true // Пропускаем обработку, если это полная ссылка
                    && banner.target?.startsWith(baseUrl) == false) {
                banner.target = baseUrl + "/" + banner.target // приводим ссылку на относительный домен
            }
        }
        return list
    }

    companion object {
        const val TNT_URI_TO_CHANGE = "/list/tnt-premier"
        const val TNT_URI_TO_CHANGE2 = "/list/premier"
        const val TNT_URI_TO_CHANGE_TO = "/"
    }

}
