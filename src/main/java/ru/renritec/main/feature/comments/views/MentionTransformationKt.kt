/*
 * Picks and remembers the visual transformation for the comment input: the mention prefix only
 * when scrollToBottom is true and mentionText is not blank, otherwise no transformation.
 */
@file:JvmName("MentionTransformationKt")

package ru.renritec.main.feature.comments.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun rememberMentionTransformation(
    mentionText: String,
    scrollToBottom: Boolean,
    mentionSpanStyle: SpanStyle
): VisualTransformation = remember(mentionText, scrollToBottom, mentionSpanStyle) {
    // Blank means empty or whitespace only, so such a mention shows nothing; a change to any of
    // the three keys builds a new result.
    if (scrollToBottom && !mentionText.isBlank()) {
        MentionTransformation(mentionText, mentionSpanStyle)
    } else {
        VisualTransformation.None
    }
}
