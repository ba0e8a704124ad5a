/*
 * Request body for reporting a video. It carries the feedback fields plus reason, category, video
 * id, person type, content type and ogrn, each written by Gson under its SerializedName key.
 */
package ru.renritec.feedbackform.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except ogrn defaults to an empty string, so an unset field is sent as "". ogrn
 * defaults to null and userId may be null. With Gson's default settings, null fields are left out
 * of the JSON.
 */
data class VideoReportRequest(
    @SerializedName("platform_id")
    private val platform: String = "",
    @SerializedName("reason")
    private val reason: String = "",
    @SerializedName("category")
    private val category: String = "",
    @SerializedName("contact")
    private val contact: String = "",
    @SerializedName("email")
    private val email: String = "",
    @SerializedName("description")
    private val description: String = "",
    @SerializedName("video_id")
    private val videoId: String = "",
    @SerializedName("cid")
    private val cid: String = "",
    @SerializedName("user_id")
    private val userId: String? = "",
    @SerializedName("captcha")
    private val captcha: String = "",
    @SerializedName("person_type")
    private val personType: String = "",
    @SerializedName("content_type")
    private val contentType: String = "",
    @SerializedName("ogrn")
    private val ogrn: String? = null
) : FeedbackApiData
