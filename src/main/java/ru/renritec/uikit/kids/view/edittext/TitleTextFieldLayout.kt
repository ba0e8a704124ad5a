/*
 * Lays out a title label above an optional caller-supplied text field in a column aligned to the
 * top and start, with a preview that shows one such pairing.
 */
package ru.renritec.uikit.kids.view.edittext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField

/**
 * The modifier applies only to the outer column, so sizing or padding affects title and field
 * together, while the default Unspecified titleColor lets Text take its color from the style.
 */
@Composable
public fun TitleTextFieldLayout(
    title: String,
    titleColor: Color = Color.Unspecified,
    textStyle: TextStyle? = null,
    modifier: Modifier = Modifier,
    textField: (@Composable () -> Unit)? = null,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 8dp bottom padding is the only gap between title and field, and a null textStyle
        // falls back to the ambient LocalTextStyle.
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = title,
            color = titleColor,
            style = textStyle ?: LocalTextStyle.current,
        )
        // A null textField emits nothing, leaving just the title.
        textField?.invoke()
    }
}

@Suppress("unused")
@Preview
@Composable
private fun PasswordIndicatorPreview() {
    KidsTheme {
        // The value is fixed and onValueChange ignores edits, so the field stays showing "Test".
        TitleTextFieldLayout(
            title = "test",
            textField = {
                RichErrorOutlinedTextField(
                    value = TextFieldValue("Test"),
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        )
    }
}
