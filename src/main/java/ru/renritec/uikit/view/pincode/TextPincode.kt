/*
 * Renders a numeric PIN entry as a row of underlined cells, while a hidden zero-sized text field
 * takes the real keyboard input. TextPincode filters each edit to at most fieldsNumber digits and
 * passes it to onValueChanged. The field shows only the code parameter, so the caller must feed
 * the accepted value back in for anything to appear. Tapping any cell focuses the hidden field and
 * opens the keyboard. OtpCell draws one character above a colored underline.
 */
package ru.renritec.uikit.view.pincode

import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun TextPincode(
    code: String = "",
    isError: Boolean = false,
    fieldsNumber: Int,
    onValueChanged: (String) -> Unit,
) {
    // Remembered so one requester survives recomposition; it links every cell's tap handler to the
    // hidden field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Zero-sized field that actually receives the keyboard input; the cells below only display it
    TextField(
        value = code,
        onValueChange = {
            if (it.length <= fieldsNumber) {
                // Edits with any non-digit are dropped without a callback, so the shown code stays
                // as it was.
                if (TextUtils.isDigitsOnly(it)) {
                    onValueChanged(it)
                }
                // Sits outside the digit check, so any edit that reaches full length hides the
                // keyboard. With fieldsNumber 4, "1234" is forwarded and closes the keyboard,
                // while "12345" fails the outer length check and is ignored.
                if (it.length >= fieldsNumber) {
                    keyboardController?.hide()
                }
            }
        },
        modifier = Modifier
            .size(0.dp)
            .focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // One cell per position; positions past the end of code get a null char and show as empty.
        for (i in 0 until fieldsNumber) {
            val char = code.getOrNull(i)
            // With indication set to null, taps on the cell show no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            // The first empty cell is highlighted as the current input position
            val color: Color = when {
                isError -> colorResource(R.color.pincode_underline_error_color)
                // Covers the first cell separately because getOrNull(-1) is null, so the next
                // branch never matches at index 0.
                i == 0 && code.getOrNull(i) == null -> colorResource(R.color.pincode_underline_selected_color)
                // With code "12" and four cells, only cell 2 matches and is highlighted. Once code
                // is full, no cell is highlighted, and isError above overrides both cases.
                code.getOrNull(i) == null && code.getOrNull(i - 1) != null -> colorResource(R.color.pincode_underline_selected_color)
                else -> colorResource(R.color.pincode_underline_default_color)
            }

            OtpCell(
                char,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.pincode_cell_size))
                    .clickable(interactionSource, indication = null) {
                        // Focus moves to the hidden field before the keyboard is shown, so the
                        // typed digits reach that field.
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    },
                color,
            )

            // Added after every cell, including the last, so the row ends with a trailing gap.
            HorizontalSpacer(dimensionResource(R.dimen.pincode_cell_spacer))
        }
    }
}

@Composable
private fun OtpCell(char: Char?, modifier: Modifier, color: Color) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The character is centered in the cell, and the underline Box below is pinned to the
        // bottom edge at full cell width.
        Text(
            text = char?.toString() ?: "",
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.onBackground,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.pincode_cell_underline_height))
                .background(color)
        )
    }
}

/**
 * Preview in day mode with a background, wrapping the content in the app theme.
 */
@Preview(
    name = "Pincode Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun PreviewPincodeLight() {
    RenritecTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {

        }
    }
}
