/*
 * Gson request body giving a child's name and birth date as strings.
 */
package ru.renritec.kidsprofile.api.domain.model.requests

import com.google.gson.annotations.SerializedName

data class ChildRequest(
    @SerializedName("name")
    val name: String,

    @SerializedName("birth_date")
    val birth_date: String
)
