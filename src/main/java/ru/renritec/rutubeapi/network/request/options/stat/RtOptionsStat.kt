/*
 * Statistics entry that adds a URL template and an HTTP method name, which defaults to GET, to the
 * shared base fields.
 */
package ru.renritec.rutubeapi.network.request.options.stat

import com.google.gson.annotations.SerializedName

class RtOptionsStat(
    name: String?,
    @SerializedName("url_template")
    var urlTemplate: String?,
    start: Float?,
    count: Int?,
    delay: Float?,
    @SerializedName("method")
    val method: String = "GET",
    body: String?,
) : BaseRtOptionsStat(name, start, count, delay, body)
