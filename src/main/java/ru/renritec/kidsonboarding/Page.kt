/*
 * Gson model of one onboarding page. The title and description texts, image, two buttons and
 * params are all nullable, while closable defaults to false.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("closable")
    val closable: Boolean = false,
    @SerializedName("image")
    val image: Image? = null,
    @SerializedName("title")
    val title: Text? = null,
    @SerializedName("description")
    val description: Text? = null,
    @SerializedName("actionButton")
    val actionButton: Button? = null,
    @SerializedName("nextButton")
    val nextButton: Button? = null,
    @SerializedName("params")
    val params: Param? = null,

)
