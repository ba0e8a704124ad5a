package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The transformation that puts the input text into the [mask] after the [prefix]. The number of [maskChar]
 * characters in the [mask] is the maximum length of the input that is placed into the mask; characters beyond it
 * are appended after the masked part.
 *
 * @param prefix The prefix of the phone number - part of the phone number that can't be edited
 * @param mask The mask after prefix value
 * @param maskChar The placeholder char of the [mask] that is replaced by the characters of the input text
 */
@Stable
internal class PhoneMaskTransformation(
    private val prefix: String,
    private val mask: String,
    private val maskChar: Char
) : VisualTransformation {

    /**
     * This is the capacity of the mask. For example, "### ##-##" with '#' as maskChar gives 7.
     */
    private val maxLength = mask.count { it == maskChar }

    @Stable
    override fun filter(text: AnnotatedString): TransformedText {
        // limit the input text to [maxLength]
        val digitsOriginal = text.text
        // Only the first maxLength characters fill the mask. With maxLength 7 and input
        // "123456789", "1234567" is masked and "89" is appended unformatted.
        val digitsTrimmed = (if (digitsOriginal.length > maxLength) text.take(maxLength) else text).toString()
        // calculate how many characters exceed [maxLength]
        val removedCount = digitsOriginal.length - digitsTrimmed.length
        val removedSymbols: CharSequence = if (removedCount > 0) {
            // the last [removedCount] characters are kept after the masked part
            text.takeLast(removedCount)
        } else {
            // no exceeding characters
            ""
        }

        // build the formatted (transformed) text
        val annotatedString = buildAnnotatedString {
            // always start with the fixed prefix
            append(prefix)
            // With no input only the prefix is shown, so no separator appears before an empty
            // field.
            if (digitsTrimmed.isEmpty()) {
                return@buildAnnotatedString
            }
            // index for the characters of the user's input
            var digitIndex = 0
            // index for processing the mask
            var maskIndex = 0

            // process input characters in mask order:
            while (digitIndex < digitsTrimmed.length && maskIndex < mask.length) {
                // if the current character is a literal in the mask (like space or dash),
                // append all literals up to the next maskChar
                if (mask[maskIndex] != maskChar) {
                    // This index is never -1 here. Fewer than maxLength characters have been
                    // placed so far, so at least one maskChar remains at or after maskIndex.
                    val nextPosition = mask.indexOf(maskChar, startIndex = maskIndex)
                    val substring = mask.substring(startIndex = maskIndex, endIndex = nextPosition)
                    // Literals are appended only right before an input character, so the text
                    // never ends with a separator. With mask "### ##-##", input "1234" becomes
                    // prefix + "123 4".
                    append(substring)
                    maskIndex = nextPosition
                }
                // the maskChar position takes the next input character
                append(digitsTrimmed[digitIndex])
                digitIndex++
                maskIndex++
            }
            // finally, append the characters beyond [maxLength]
            append(removedSymbols)
        }

        // The mapping needs the prefix length because the prefix occupies the start of the
        // transformed text.
        return TransformedText(annotatedString, PhoneOffsetMapping(prefix.length, mask, maskChar))
    }

    @Stable
    private class PhoneOffsetMapping(
        private val prefixLength: Int,
        private val mask: String,
        private val maskChar: Char
    ) : OffsetMapping {

        /**
         * Maps an original non-transformed text offset to the corresponding transformed position,
         * counting the non-mask characters of the [mask] up to [offset] after the prefix.
         */
        @Stable
        override fun originalToTransformed(offset: Int): Int {
            // offsets at or beyond the mask length
            if (offset >= mask.length) {
                // number of mask characters plus the prefix length
                return (mask.length - mask.count { it != maskChar }) + prefixLength
            }
            // start from the prefix length - everything before that index
            // in the transformed text is the phone code prefix
            var transformedIndex = prefixLength
            // go through mask characters up to offset
            for (i in 0..offset) {
                if (mask[i] != maskChar) { // e.g. space or dash
                    transformedIndex++
                }
            }
            return transformedIndex
        }

        /**
         * Maps a position in the transformed (masked) text back to the original text's offset.
         *
         * Implementation steps:
         * 1. Subtract [prefixLength] to handle the phone code part at the start.
         * 2. If the result is beyond the mask length, return the number of mask characters.
         * 3. Otherwise, walk through the [mask]:
         *    - Increase the resulting [maskedOffset] by 1 for each step until
         *      [inputTransformedOffset] is 0.
         *    - Decrease [inputTransformedOffset] by 1 if the current position in the [mask]
         *      is NOT a mask character.
         */
        @Stable
        override fun transformedToOriginal(offset: Int): Int {
            // skip the prefix length for the user input part
            val transformedOffset = offset - prefixLength
            // if input offset is beyond the mask
            if (transformedOffset > mask.length) {
                // number of non-mask characters (such as spaces) is subtracted from the total length.
                return mask.length - mask.count { it != maskChar }
            }
            // otherwise, walk the mask from the beginning
            // while subtracting offset as we encounter non-mask slots
            var maskedOffset = 0
            var inputTransformedOffset = transformedOffset
            while (inputTransformedOffset != 0) {
                // always move forward in the "masked" reference
                maskedOffset++
                if (maskChar != mask[maskedOffset]) {
                    // this position in the mask is not a mask char
                    inputTransformedOffset--
                }
            }
            return maskedOffset
        }
    }

    /**
     * Value equality lets a newly built instance with the same prefix, mask and maskChar compare
     * equal to the previous one.
     */
    @Stable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneMaskTransformation) return false
        if (mask != other.mask) return false
        if (maskChar != other.maskChar) return false
        if (prefix != other.prefix) return false
        return true
    }

    /**
     * Hashing only the mask stays consistent with equals, which requires equal masks.
     */
    @Stable
    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
