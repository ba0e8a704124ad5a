/*
 * Holds an update suggestion read from JSON by Gson: message text, a force flag, the new version
 * and a URL. The setters are private, so only deserialization fills the fields, and any field
 * missing from the JSON stays null.
 */
package ru.renritec.rutubeapi.network.request.base

import com.google.gson.annotations.SerializedName

class SuggestUpdateConfig {

    @SerializedName("text")
    var text: String? = null
        private set

    @SerializedName("force")
    var force: Boolean? = null
        private set

    @SerializedName("new_version")
    var new_version: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
