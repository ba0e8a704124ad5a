package ru.renritec.feedbackform.common.domain.reasons

import ru.renritec.feedbackform.common.R

/**
 * reasonTitle is an Android string resource id from R.string, not text. reasonType is matched by
 * exact string equality in getSocialReasons, so a typo or change in case drops an entry from that
 * list.
 */
enum class Reasons(
    val reasonTitle: Int,
    val reasonType: String,
    val reasonCategory: String
) {
    FORBIDDEN_SALE(
        reasonTitle = R.string.forbidden_sale_reason,
        reasonType = "social",
        reasonCategory = "forbidden_sale"
    ),
    LGBT_PRDOPHILIA_PROPAGANDA(
        reasonTitle = R.string.lgbt_pedophilia_propagana_reason,
        reasonType = "social",
        reasonCategory = "lgbt_pedophilia_propaganda"
    ),
    FAKE_INFORMATION(
        reasonTitle = R.string.fake_information_reason,
        reasonType = "social",
        reasonCategory = "fake_information"
    ),
    OBJECTIONABLE_MATERIALS(
        reasonTitle = R.string.objectionable_materials,
        reasonType = "social",
        reasonCategory = "objectionable_materials"
    ),
    PRIVACY_VIOLATION(
        reasonTitle = R.string.privacy_violation_reason,
        reasonType = "social",
        reasonCategory = "privacy_violation"
    ),
    COPYRIGHT(
        reasonTitle = R.string.copyright_violation_reason,
        reasonType = "violation",
        reasonCategory = "copyright"
    ),
    /**
     * The category here is cruelty, which does not echo the constant name, so code that works by
     * category must use this string.
     */
    ILLEGAL_CONTENT(
        reasonTitle = R.string.invalid_content_reason,
        reasonType = "violation",
        reasonCategory = "cruelty"
    ),
    ABUSE(
        reasonTitle = R.string.abuse_reason,
        reasonType = "social",
        reasonCategory = "abuse"
    ),
    KIDS_PORN_CONTENT(
        reasonTitle = R.string.kids_porn_content_reason,
        reasonType = "social",
        reasonCategory = "minors_corruption"
    ),
    GAMBLING_PROPAGANDA(
        reasonTitle = R.string.gambling_propaganda_reason,
        reasonType = "social",
        reasonCategory = "gambling_propaganda"
    ),
    MEETING_EXTREMISM(
        reasonTitle = R.string.meeting_extremism_reason,
        reasonType = "social",
        reasonCategory = "meeting_extremism"
    ),
    DRUGS_PROPAGANDA(
        reasonTitle = R.string.drugs_propaganda_reason,
        reasonType = "social",
        reasonCategory = "drug_propaganda"
    ),
    /**
     * The category is violence_social, which differs from the constant name. This entry still
     * counts as social by its type.
     */
    PORN_CONTENT(
        reasonTitle = R.string.pornography_propaganda_reason,
        reasonType = "social",
        reasonCategory = "violence_social"
    ),
    RF_CONTEMPT(
        reasonTitle = R.string.rf_content_reason,
        reasonType = "social",
        reasonCategory = "rf_contempt"
    ),
    KIDS_CRIME_PROPAGANDA(
        reasonTitle = R.string.cids_crime_propaganda_reason,
        reasonType = "social",
        reasonCategory = "minors_illegal"
    ),
    SUICIDE_CONTENT(
        reasonTitle = R.string.suicide_content_reason,
        reasonType = "social",
        reasonCategory = "suicide_content"
    ),
    /**
     * This is the only entry with type video, so getSocialReasons never returns it.
     */
    TECH_ISSUE(
        reasonTitle = R.string.technical_problems_reason,
        reasonType = "video",
        reasonCategory = "video_error"
    )
}
