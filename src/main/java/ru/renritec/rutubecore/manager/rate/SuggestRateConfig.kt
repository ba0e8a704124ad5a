/*
 * Gson target for the rate-suggestion JSON; each field maps from a snake_case key and stays null
 * when that key is absent.
 */
package ru.renritec.rutubecore.manager.rate

import com.google.gson.annotations.SerializedName

class SuggestRateConfig {
    @SerializedName("minimum_enter")
    var minimumEnter: Int? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("action")
    var action: List<String?>? = null

    @SerializedName("minimum_days")
    var minimumDays: Int? = null
}
