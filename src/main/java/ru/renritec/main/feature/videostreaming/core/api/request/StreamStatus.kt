/*
 * Lists the stream states sent to and from the server; each entry holds its wire string both in
 * value and in the Gson annotation, so the two must change together.
 */
package ru.renritec.main.feature.videostreaming.core.api.request

import com.google.gson.annotations.SerializedName

enum class StreamStatus(val value: String) {
    @SerializedName("actual")
    ACTUAL("actual"),

    @SerializedName("play_now")
    PLAY("play_now"),

    @SerializedName("disable")
    DISABLE("disable"),

    @SerializedName("wait")
    WAIT("wait"),

    @SerializedName("done")
    DONE("done"),

    @SerializedName("fin_err")
    ERR("fin_err"),

    @SerializedName("idle")
    IDLE("idle"),

    @SerializedName("blocked")
    BLOCKED("blocked"),

    @SerializedName("deleted")
    DELETED("deleted"),
}
