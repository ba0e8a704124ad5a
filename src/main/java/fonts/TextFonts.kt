// Written from its caller (the upload form's text editor): the family of the edited text.
package fonts

import androidx.compose.ui.text.font.FontFamily

val textFontFamily: FontFamily = FontFamily.Default
