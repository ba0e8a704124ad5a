/*
 * Renders a single-line outlined text input that, while unfocused, makes the editable text
 * invisible and draws a one-line copy of the same value, cut off with an ellipsis, in its place.
 * One MutableInteractionSource is shared by the BasicTextField, the outlined decoration box, the
 * border and the error caption color, so all of them see the same focus state. The collected focus
 * flag is what switches between the real field and the ellipsized copy. Edits go from
 * BasicTextField straight to onValueChange, and the caller must pass the new value back through
 * value before either the field or the copy changes. An optional error caption sits below the
 * field in the same Column.
 */
package ru.renritec.uikit.view.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.utils.conditional

/**
 * Однострочное поле ввода, которое без фокуса показывает значение, обрезанное многоточием.
 *
 * @param value Значение.
 * @param isError Поле ввода находится в состоянии ошибки.
 * @param errorMessage Сообщение ошибки, показывается под полем при [isError].
 * @param onValueChange Вызывается при изменении значения.
 * @param label Название.
 * @param placeholder Подсказка для ввода.
 */
@Composable
internal fun EllipsisTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    errorMessage: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors,
) {
    // A color set in textStyle wins. Only an unspecified color, as in a style without a color,
    // falls back to colors.textColor(enabled), so the enabled state changes the text color only in
    // that case.
    val textColor = textStyle.color.takeOrElse {
        colors.textColor(enabled).value
    }
    // remember keeps one interaction source across recompositions. A new one on each pass would
    // drop the focus state, and focused would read false again.
    val interactionSource = remember { MutableInteractionSource() }
    // True while the inner field holds focus. It drives the alpha of the real field and whether
    // the ellipsized copy is drawn.
    val focused by interactionSource.collectIsFocusedAsState()

    // The same merged style goes to the editable field and to the ellipsized copy, so swapping
    // between them on focus keeps font and color unchanged.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .conditional(label != null) {
                    // Added only when a label is given; the extra space at the top leaves room for
                    // the label that the outlined decoration draws on its top border.
                    padding(top = 8.dp)
                }
                .fillMaxWidth()
                .background(
                    colors.backgroundColor(enabled).value,
                    MaterialTheme.shapes.small
                )
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = TextFieldDefaults.MinHeight,
                )
                .appiumTag("text_field_input"),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value.text,
                    enabled = enabled,
                    singleLine = true,
                    innerTextField = {
                        Box(contentAlignment = Alignment.TopStart) {
                            // Настоящее поле видно только в фокусе
                            Box(
                                modifier = Modifier.alpha(if (focused) 1f else 0f),
                            ) {
                                // At alpha 0 the real field keeps its size and layout and still
                                // takes taps. That lets a tap on the visible copy focus the field,
                                // and the copy is sized from the field's bounds.
                                innerTextField()
                            }
                            // Drawn only without focus. matchParentSize gives it the real field's
                            // bounds, and maxLines = 1 with Ellipsis cuts a long value such as
                            // "Very long address text" to "Very long addr…". The focused
                            // single-line field shows the full text and scrolls it instead.
                            if (!focused) {
                                // fake text
                                Text(
                                    text = value.text,
                                    modifier = Modifier.matchParentSize(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = mergedTextStyle,
                                )
                            }
                        }
                    },
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = label,
                    placeholder = placeholder,
                    trailingIcon = trailingIcon,
                    colors = colors,
                    contentPadding = TextFieldDefaults.outlinedTextFieldPadding(),
                    border = {
                        TextFieldDefaults.BorderBox(
                            enabled = enabled,
                            isError = isError,
                            interactionSource = interactionSource,
                            colors = colors,
                            shape = TextFieldDefaults.OutlinedTextFieldShape,
                            focusedBorderThickness = 1.dp,
                            unfocusedBorderThickness = 1.dp,
                        )
                    },
                )
            },
        )
        // Both conditions are required. An error without a message only recolors the border and
        // label, and a message with isError false is not shown. An empty message still adds a
        // padded, empty Text.
        if (isError && errorMessage != null) {
            // enabled = true and error = true are fixed so the caption always takes the error
            // label color, even when the field itself is disabled.
            Text(
                text = errorMessage,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .fillMaxWidth()
                    .appiumTag("text_field_error"),
                color = colors.labelColor(
                    enabled = true,
                    error = true,
                    interactionSource = interactionSource
                ).value,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
