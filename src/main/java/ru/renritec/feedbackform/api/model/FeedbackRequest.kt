/*
 * Request body for a feedback submission. Gson writes each private field under the key given in
 * its SerializedName annotation.
 */
package ru.renritec.feedbackform.api.model

import com.google.gson.annotations.SerializedName

/**
 * Fields are private, so they are read only through Gson reflection and the data-class methods.
 * userId is the only nullable one.
 */
data class FeedbackRequest(
    @SerializedName("platform_id")
    private val platform: String = "",
    @SerializedName("contact")
    private val contact: String = "",
    @SerializedName("email")
    private val email: String = "",
    @SerializedName("description")
    private val description: String = "",
    @SerializedName("cid")
    private val cid: String = "",
    @SerializedName("user_id")
    private val userId: String? = "",
    @SerializedName("captcha")
    private val captcha: String = ""
) : FeedbackApiData
