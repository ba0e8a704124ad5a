package ru.renritec.rutubeapi.network.request.market

import android.util.Log

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtMarketInAppRestoreResponse(
    val status: String? = null,
    val purchases: JsonElement? = null,
    val reason: String? = null,
    val message: String? = null
) : BaseJsonResponse() {

    private val TAG: String by lazy { RtMarketInAppRestoreResponse::class.java.simpleName }

    /** В purchases мы имеем следующую структуру:
     * Key - SKU Value - PurchaseToken, мы возьмем Value чтоб понять подходит ли это устройство или нет
     * */
    fun getAnotherAccInfo(): String? {
        // Returns the first purchases entry's value as a string. It is null when purchases is
        // absent, not a JSON object, or empty.
        try {
            (purchases as? JsonObject)?.let {
                if (it.size() != 0) {
                    val firstValue = it.takeIf { it.entrySet()?.isNotEmpty() == true }?.entrySet()
                        ?.firstOrNull()?.value
                    return firstValue?.asString
                }
            }
        } catch (e: Exception) {
            // A value that can't be read as a string, such as a nested object, throws here and
            // yields null.
            Log.e(TAG, e.message ?: e.toString())
        }
        return null
    }
}
