/*
 * Holds a video report for the feedback API, each property serialized under its snake_case JSON
 * name. Every field defaults to an empty string except ogrn, which defaults to null; userId is
 * nullable yet still defaults to empty.
 */
package unnamed

data class VideoReportRequest(
    @JsonField("platform_id")
    val platform: String = "",
    @JsonField("reason")
    val reason: String = "",
    @JsonField("category")
    val category: String = "",
    @JsonField("contact")
    val contact: String = "",
    @JsonField("email")
    val email: String = "",
    @JsonField("description")
    val description: String = "",
    @JsonField("video_id")
    val videoId: String = "",
    @JsonField("cid")
    val cid: String = "",
    @JsonField("user_id")
    val userId: String? = "",
    @JsonField("captcha")
    val captcha: String = "",
    @JsonField("person_type")
    val personType: String = "",
    @JsonField("content_type")
    val contentType: String = "",
    @JsonField("ogrn")
    val ogrn: String? = null
) : ru.renritec.feedbackform.api.model.FeedbackApiData
