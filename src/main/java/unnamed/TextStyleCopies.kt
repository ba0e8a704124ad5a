@file:JvmName("TextStyleCopies")

package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** TextStyle.copy(fontFamily = family) for Java callers, which cannot call Compose's mangled copy. */
fun copyWithFontFamily(style: TextStyle, family: FontFamily?): TextStyle = style.copy(fontFamily = family)
