package ru.renritec.rutubeapi.network.request.market

import android.util.Log

import okhttp3.FormBody
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/**
 * Запрос для восстановления покупок в неАппСторе
 * Восстановление доступа к офферам, которые были куплены на устройстве, но которые неизвестно где и
 * когда именно куплены.
 *
 *
 * @param skuTokenPairList - передаем в формате " <SKU : PURCHASE_TOKEN> "
 * например sku_1 : purchase_token_1, sku_2 : purchase_token_2 и т.д.
 * */
class RtMarketInAppRestoreRequest(private val skuTokenPairList: List<Pair<String, String>>) :
    BaseJsonRequest<RtMarketInAppRestoreResponse>() {

    private val TAG: String by lazy { RtMarketInAppRestoreRequest::class.java.simpleName }

    /**
     * Builds the receipt JSON object from the pairs in list order. For example, [(a,x),(b,y)]
     * gives { "a" : "x" , "b" : "y" }, and an empty list gives {}.
     */
    private fun getPairsForJson(): String {
        val sb: StringBuilder = java.lang.StringBuilder("")
        sb.append("{")
        try {
            var first = true
            for ((sku, token) in skuTokenPairList) {
                // The comma goes before every entry but the first, so there is never a trailing
                // comma.
                if (first) {
                    first = false
                } else {
                    sb.append(",")
                }
                sb.append(" \"" + sku + "\" : \"" + token + "\" ")
            }
        } catch (e: Exception) {
            // On failure, the entries appended so far are kept and the closing brace is still
            // added below.
            Log.e(TAG, e.message ?: e.toString())
        }
        sb.append("}")
        return sb.toString()
    }

    override fun getPath(): String = "marketplace/inapp-restore/"

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getBody(): RequestBody =
        FormBody.Builder()
            .add("method", "android")
            .add("receipt", getPairsForJson())
            .build()
}
