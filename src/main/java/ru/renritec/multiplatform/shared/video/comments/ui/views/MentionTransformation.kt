/*
 * Shows a styled mention prefix in front of an input field's text without putting it into the
 * edited value. filter builds the display text as the mention, a space, then the user's text. It
 * pairs that text with one cached offset mapping that shifts cursor positions past the prefix.
 * rememberMentionTransformation chooses between this transformation and no transformation at all.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

/**
 * Трансформация для отображения @mention в тексте с защитой курсора
 */
internal class MentionTransformation(
    private val mentionText: String,
    private val mentionSpanStyle: SpanStyle
) : VisualTransformation {
    
    // Кэшируем offsetMapping для переиспользования (Compose оптимизация)
    private val offsetMapping by lazy(LazyThreadSafetyMode.NONE) {
        MentionOffsetMapping(mentionText.length)
    }
    
    override fun filter(text: AnnotatedString): TransformedText {
        val transformedText = formatWithMention(text)
        return TransformedText(transformedText, offsetMapping)
    }
    
    private fun formatWithMention(originalText: AnnotatedString): AnnotatedString {
        return buildAnnotatedString {
            withStyle(mentionSpanStyle) {
                append(mentionText)
            }
            append(" ")
            append(originalText)
        }
    }
    
    /**
     * OffsetMapping для @mention - курсор пользователя всегда в области ввода
     */
    private class MentionOffsetMapping(private val mentionLength: Int) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Смещение: позиция в original + длина mention + 1 (пробел)
            return max(0, offset + mentionLength + 1)
        }
        
        /**
         * Positions inside the prefix clamp to 0. With length 4, transformed offset 3 gives -2,
         * which is returned as 0, so tapping the mention puts the cursor at the start of the
         * user's text.
         */
        override fun transformedToOriginal(offset: Int): Int {
            // Обратное смещение: позиция в transformed - длина mention - 1 (пробел)
            return max(0, offset - mentionLength - 1)
        }
    }
}

/**
 * Функция для создания и кэширования MentionTransformation
 */
@Composable
fun rememberMentionTransformation(
    mentionText: String,
    hasMention: Boolean,
    mentionSpanStyle: SpanStyle
): VisualTransformation {
    return remember(mentionText, hasMention, mentionSpanStyle) {
        // If hasMention is false or the mention is blank, no prefix is shown. Because remember is
        // keyed on all three arguments, a changed mention or style builds a new transformation.
        if (hasMention && mentionText.isNotBlank()) {
            MentionTransformation(mentionText, mentionSpanStyle)
        } else {
            VisualTransformation.None
        }
    }
}
