/*
 * Holds a blocking rule's active flag and its start and end timestamps from JSON, and derives
 * millisecond values from them. Timestamps are parsed as zone-less local time. The HTTP Date
 * header, when present and parseable, stands in for the current time.
 */
package ru.renritec.rutubeapi.network.request.acl

import android.util.Log
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.absoluteValue
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtAclBlockingRuleResponse constructor(
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
) : BaseJsonResponse() {

    private val TAG by lazy { "RtAclBlockingRuleResponse" }

    private fun findDateHeader(): String? {
        val map = this.headers ?: return null
        return map["Date"]?.firstOrNull()
    }

    /**
     * A null or unparseable string is logged and yields null instead of throwing, and the text is
     * read in the device's default time zone.
     */
    private fun parseDate(date: String?): Long? {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val parse = dateFormat.parse(date!!)
            parse.time
        } catch (ex: Exception) {
            Log.e(TAG, ex.message ?: ex.toString())
            null
        }
    }

    val startDateMillis: Long?
        get() = parseDate(endDate)

    val tillStartMillis: Long
        get() {
            val dateHeader = parseDate(findDateHeader())?.absoluteValue
            val current = dateHeader ?: System.currentTimeMillis()
            val blockingDate = parseDate(endDate)?.absoluteValue ?: 0L
            // The gap is absolute, so 30 s before or after the end date both give 30000.
            return (blockingDate - current).absoluteValue
        }

}
