/*
 * Draws the decoration around a basic text field's inner editor with the Material outlined
 * decoration box, and makes the border optional. invoke takes the editor composable from its
 * caller. It hands that editor, with the label, placeholder, icons, colours and padding, to
 * OutlinedTextFieldDecorationBox. Only the raw text of the TextFieldValue is forwarded, so its
 * selection and composition ranges play no part here.
 */
package ru.renritec.uikit.view.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * Border thicknesses are kept as plain Float and become Dp only when the border is drawn.
 */
internal class DecorationBoxContent(
    private val value: TextFieldValue,
    private val hasBorder: Boolean,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: (@Composable () -> Unit)?,
    private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues,
    private val shape: Shape,
    private val focusedBorderThickness: Float,
    private val unfocusedBorderThickness: Float,
) {
    /**
     * innerTextField is the editor itself; the decoration box places it inside contentPadding and
     * around it puts the label, placeholder and icons.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The Material box takes only a String and uses it to judge emptiness, for example when to
        // show the placeholder.
        val value = value.text
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors,
            contentPadding = contentPadding,
            border = if (hasBorder) {
                // With hasBorder the outline uses the given thicknesses, so 2f focused becomes
                // 2.dp. Otherwise an empty composable draws no border while the rest of the
                // decoration stays.
                @Composable {
                    TextFieldDefaults.BorderBox(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = shape,
                        focusedBorderThickness = Dp(focusedBorderThickness),
                        unfocusedBorderThickness = Dp(unfocusedBorderThickness),
                    )
                }
            } else {
                {}
            },
        )
    }
}
