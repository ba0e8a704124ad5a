/*
 * Builds a text field laid out by ConstraintLayout, with an outlined input, an optional symbol
 * counter below it and an optional error label, all placed through refs from one
 * ConstraintLayoutScope. One invoke call does the work in order. It marks the shared tracker and
 * composition source, clears the scope and declares the three children with their constraints.
 * After composition it takes a copy of the resulting constraint set, which either seeds the shared
 * start and end states or, once both are set, is pushed into the channel.
 */
package ru.renritec.uikit.view.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.theme.RenritecColor

/**
 * Every field is a read-only val, so new field parameters need a new instance; the MutableState,
 * Ref, scope and Channel arguments are the only shared state it writes to.
 */
internal class ConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val value: String,
    private val maxSymbolsCount: Int,
    private val onCurrentSymbolsCountChange: (Int) -> Unit,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val label: (@Composable () -> Unit)?,
    private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val isError: Boolean,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val isExistsCounter: Boolean,
    private val hasCounter: Boolean,
    private val currentSymbolsCount: Int,
    private val errorLabel: String?,
    private val errorTextAlign: TextAlign,
    private val errorTextStyle: TextStyle,
) {
    /**
     * Must run in composition, and the order of steps matters: the SideEffect copy reads the scope
     * that the body above it has just filled.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Unknown is replaced by Content only once; a value that is already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints of the previous pass, so createRefs below starts over
        // instead of adding to them.
        scope.reset()
        with(scope) {
            // All three refs exist even when the counter or error Text is not emitted, and the
            // text field's bottom is linked to counter.top either way.
            val (textField, counter, error) = scope.createRefs()
            OutlinedTextField(
                value = value,
                onValueChange = {
                    if (it.length <= maxSymbolsCount) {
                        // An edit longer than maxSymbolsCount is dropped whole, and the field
                        // keeps showing value. With a limit of 10, a paste that would make 12
                        // characters calls neither callback. The count callback runs before
                        // onValueChange.
                        onCurrentSymbolsCountChange(it.length)
                        onValueChange(it)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        textField,
                    ) {
                        top.linkTo(parent.top)
                        bottom.linkTo(counter.top)
                    }
                    .appiumTag(
                        "text_field_input",
                    ),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                shape = shape,
                colors = colors,
            )
            // hasCounter only sets alpha, so a hidden counter keeps its space and the text field's
            // position; only isExistsCounter removes it. With 3 of 10 symbols the text reads 3/10.
            if (isExistsCounter) {
                Text(
                    modifier = Modifier
                        .constrainAs(
                            counter,
                            RichErrorEndConstraint(
                                textField = textField,
                            ),
                        )
                        .alpha(
                            alpha = if (hasCounter) 1f else 0f,
                        )
                        .appiumTag(
                            "text_field_counter",
                        ),
                    text = "$currentSymbolsCount/$maxSymbolsCount",
                    color = RenritecColor.grayBlue70,
                    style = MaterialTheme.typography.overline,
                )
            }
            // Both a label and the error flag are needed. The colour comes from labelColor with
            // enabled and error forced true, so it is the error colour even when the field is
            // disabled.
            if (errorLabel != null && isError) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .constrainAs(
                            error,
                            RichErrorStartConstraint(
                                textField = textField,
                            ),
                        )
                        .appiumTag(
                            "text_field_error",
                        ),
                    text = errorLabel,
                    color = colors.labelColor(
                        enabled = true,
                        error = true,
                        interactionSource = interactionSource,
                    ).value,
                    textAlign = errorTextAlign,
                    style = errorTextStyle,
                )
            }
        }
        // The first composition seeds both states; later ones hand the new constraint set to the channel.
        SideEffect {
            // clone copies the container object, so the stored or sent set is separate from the
            // scope that later passes reset and refill.
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = rawConstraintSet
                // end gets the same instance as start, so both states begin identical.
                end.value = start.value
            } else {
                // trySend is used because SideEffect is not a coroutine; it returns at once
                // whether or not the channel accepts the set.
                channel.trySend(rawConstraintSet)
            }
        }
    }
}
