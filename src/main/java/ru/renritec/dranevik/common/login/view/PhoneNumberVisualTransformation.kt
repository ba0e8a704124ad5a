// Written from its callers (RuPassLoginTextField, the phone binding screen): shows a phone number in the human form
// of toHumanPhoneNumber; other text is shown as typed.
package ru.renritec.dranevik.common.login.view

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import ru.renritec.dranevik.common.utils.toHumanPhoneNumber

class PhoneNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val shown = text.text.toHumanPhoneNumber()
        if (shown == text.text) return TransformedText(text, OffsetMapping.Identity)
        // The typed characters are the digits and '+'; the separators between them are added.
        val typed = shown.indices.filter { shown[it].isDigit() || shown[it] == '+' }
        return TransformedText(AnnotatedString(shown), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = if (offset == 0) 0 else typed[offset - 1] + 1
            override fun transformedToOriginal(offset: Int): Int = typed.count { it < offset }
        })
    }
}
