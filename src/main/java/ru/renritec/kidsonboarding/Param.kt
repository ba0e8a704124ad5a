/*
 * Gson maps the JSON key "name" into this nullable holder.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class Param(
    @SerializedName("name")
    val name: String? = null,
)
