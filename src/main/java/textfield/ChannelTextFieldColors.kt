// Written from its caller (the channel settings screen's text fields): the outlined field's colours in the
// app's text colours and cursor.
package textfield

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import theme.appColors
import theme.cursorColor

@Composable
fun channelTextFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = appColors().textPrimary,
    cursorColor = cursorColor,
    focusedBorderColor = appColors().accent,
    placeholderColor = appColors().textSecondary,
)
