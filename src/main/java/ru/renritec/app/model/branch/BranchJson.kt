package ru.renritec.app.model.branch

import com.google.gson.annotations.SerializedName

/**
 * Данные по диплинкам.
 * Наименования полей соответствуют названиям полей в виде тех, в каких
 * они приходят в JSON.
 */
class BranchJson {

    /**
     * The backslash escapes Kotlin's string template, so the JSON key is literally
     * "$fallback_url".
     */
    @SerializedName("\$fallback_url")
    var fallback_url: String? = null
        private set

    @SerializedName("+url")
    var plus_url: String? = null
        private set

    @SerializedName("+is_first_session")
    var plus_is_first_session: Boolean? = null
        private set

    var source: String? = null
        private set

    var url: String? = null
        private set

}
