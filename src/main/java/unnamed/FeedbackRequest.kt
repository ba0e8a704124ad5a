/*
 * Feedback form payload that implements the feedback API data type, with each field annotated by
 * qrc and a snake_case key.
 */
package unnamed

import ru.renritec.feedbackform.api.model.FeedbackApiData as FeedbackBody

data class FeedbackRequest(
        @qrc("platform_id") val platform: String,
        @qrc("contact") val contact: String,
        @qrc("email") val email: String,
        @qrc("description") val description: String,
        @qrc("cid") val cid: String,
        @qrc("user_id") val userId: String?,
        @qrc("captcha") val captcha: String,
    ) : FeedbackBody {
    /**
     * The no-argument constructor fills every field with an empty string, including the nullable
     * userId.
     */
    constructor() : this(
        platform = "",
        contact = "",
        email = "",
        description = "",
        cid = "",
        userId = "",
        captcha = ""
    )
}
