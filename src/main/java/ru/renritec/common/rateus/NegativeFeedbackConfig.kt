/*
 * Holds serializable settings for a feedback form: display texts, a comment length limit, category
 * strings with a selection cap, and a comment flag.
 */
package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The categories property reads the key category_for_negative_rate, and every field is required.
 */
@Serializable
data class NegativeFeedbackConfig(
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String,
    @SerialName("comment_hint")
    val commentHint: String,
    @SerialName("action_button_text")
    val actionButtonText: String,
    @SerialName("max_comment_symbols")
    val maxCommentSymbols: Int,
    @SerialName("category_for_negative_rate")
    val categories: List<String>,
    @SerialName("max_selected_categories")
    val maxSelectedCategories: Int,
    @SerialName("is_comment_enabled")
    val isCommentEnabled: Boolean,
)
