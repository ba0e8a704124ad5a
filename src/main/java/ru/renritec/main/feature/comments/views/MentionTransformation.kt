/*
 * Shows a styled mention before the text of an input field without adding it to the field's value.
 * filter builds the displayed string as the mention, a space, then the user's text, and pairs it
 * with an offset mapping that shifts cursor positions by the mention length plus one.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.max
import ru.renritec.core.utils.unsafeLazy

/**
 * Затычка для отображения тега в начале комментария.
 */
internal class MentionTransformation(
    private val mentionText: String,
    private val mentionSpanStyle: SpanStyle
) : VisualTransformation {
    
    private val offsetMapping: MentionOffsetMapping by unsafeLazy {
        MentionOffsetMapping(mentionText.length)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val formattedText = formatWithMention(text)

        return TransformedText(
            text = formattedText,
            offsetMapping = offsetMapping
        )
    }

    private fun formatWithMention(originalText: AnnotatedString): AnnotatedString {
        return buildAnnotatedString {
            val styleIndex = pushStyle(mentionSpanStyle)
            try {
                append(mentionText)
            } finally {
                pop(styleIndex)
            }

            append(" ")
            append(originalText)
        }
    }

    /**
     * Example with mention length 4: original offset 2 maps to 7, and transformed offset 3, which
     * lies inside the mention, maps back to 0 through max.
     */
    private class MentionOffsetMapping(private val mentionLength: Int) : OffsetMapping {

        override fun originalToTransformed(offset: Int): Int {
            return max(0, offset + mentionLength + 1)

        }

        override fun transformedToOriginal(offset: Int): Int {
            return max(0, offset - mentionLength - 1)
        }
    }
}
