/*
 * Builds a name-entry block with a title, a hint that turns red for a bad name, an underlined
 * single-line text field and a submit button. The typed text and its validity live in two
 * remembered states, and every keystroke updates both together. The hint color, the underline
 * color and whether the button is enabled are all derived from those two states. Both the
 * keyboard's Done action and the button hide the keyboard and clear focus, but only the button
 * passes the current text to onProceedClicked. Fonts, line heights and the button height switch to
 * smaller values on screens 360dp wide or narrower.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.kidsprofile.common.R
import ru.renritec.kidsprofile.common.utils.KidsProfileCommonUtils
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing

/**
 * The name argument is only the starting text, and the caller can supply its own
 * bringIntoViewRequester to scroll the submit button into view.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun NameChooser(
    modifier: Modifier = Modifier,
    name: String = "",
    title: String,
    @StringRes submitButtonTextResource: Int = R.string.kids_profile_creation_proceed_button_text,
    bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester(),
    onProceedClicked: (String) -> Unit,
) {
    // Seeded from name only on first composition, because remember has no key, so a later
    // different name argument does not reset the field.
    val textFieldValueState = remember { mutableStateOf(name) }
    // Validity is computed from the initial name so that the button and colors are correct before
    // any typing; after that, onValueChange keeps it in step with the text.
    val isNameValid = remember { mutableStateOf(KidsProfileCommonUtils.isChildNameValid(name)) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    // The threshold below is inclusive, so a 360dp-wide screen gets the compact sizes and a 361dp
    // screen gets the larger ones.
    val screenWidth = configuration.screenWidthDp.dp

    // Each of these size choices follows the same two-way rule; for example, the title is 18sp at
    // 360dp and 22sp at 400dp.
    val titleTextSize = when {
        screenWidth <= 360.dp -> 18.sp
        else -> 22.sp
    }

    val descriptionTextSize = when {
        screenWidth <= 360.dp -> 12.sp
        else -> 16.sp
    }

    val inputTextSize = when {
        screenWidth <= 360.dp -> 22.sp
        else -> 28.sp
    }

    // SpaceBetween pushes the title group to the top and the button to the bottom whenever the
    // caller's modifier makes the column taller than its content.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = RenritecColor.grayBlue100,
                fontSize = titleTextSize,
                fontWeight = if (screenWidth <= 360.dp) FontWeight.SemiBold else FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = when {
                    screenWidth <= 360.dp -> 22.sp
                    else -> 26.sp
                }
            )

            // The hint turns red only for a non-empty invalid name, so an empty field at start is
            // not shown as an error.
            Text(
                text = stringResource(R.string.kids_profile_creation_name_description),
                color = if (!isNameValid.value && textFieldValueState.value.isNotEmpty())
                    RenritecColor.alizarinCrimson else RenritecColor.grayBlue70,
                fontSize = descriptionTextSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = when {
                    screenWidth <= 360.dp -> 16.sp
                    else -> 20.sp
                }
            )
        }

        // Remembered so the same interaction source survives recomposition and stays attached to
        // the text field.
        val interactionSource = remember { MutableInteractionSource() }

        BasicTextField(
            value = textFieldValueState.value,
            onValueChange = { text: String ->
                // Input longer than 100 characters is truncated
                if (text.length <= 100) {
                    textFieldValueState.value = text
                    isNameValid.value = KidsProfileCommonUtils.isChildNameValid(text)
                } else {
                    // For a pasted 105-character string, this keeps characters 0 through 99, and
                    // validity is then checked on this cut text, so the state matches what is
                    // displayed.
                    val stringText = text.substring(0, 100)
                    textFieldValueState.value = stringText
                    isNameValid.value = KidsProfileCommonUtils.isChildNameValid(stringText)
                }
            },
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .animateContentSize(),
            textStyle = TextStyle(
                color = RenritecColor.grayBlue100,
                fontSize = inputTextSize,
                fontWeight = FontWeight.Bold,
                lineHeight = when {
                    screenWidth <= 360.dp -> 26.sp
                    else -> 32.sp
                },
                textIndent = TextIndent(firstLine = 1.5.sp),
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(RenritecColor.cerulean),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .background(RenritecColor.white)
                        .padding(horizontal = MaterialTheme.spacing.mediumLarge, vertical = 40.dp)
                        .drawBehind {
                            // The stroke is 4dp converted to pixels, and its center sits at the
                            // box height minus half the stroke plus 30 raw pixels, not dp. For
                            // example, at density 2 with a 200px box, the stroke is 8px and y =
                            // 200 - 4 + 30 = 226, which is below the box's bottom edge.
                            val height = 4.dp.toPx()
                            // The color is read from state while drawing, so the underline turns
                            // red for the same condition that colors the hint.
                            drawLine(
                                color = if (!isNameValid.value && textFieldValueState.value.isNotEmpty())
                                    RenritecColor.alizarinCrimson else RenritecColor.cerulean,
                                start = Offset(0f, size.height - height / 2 + 30f),
                                end = Offset(size.width, size.height - height / 2 + 30f),
                                strokeWidth = height,
                            )
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The placeholder is drawn only while the field is empty, at the same
                    // top-start position as the real text, and innerTextField is drawn after it so
                    // the cursor appears over the placeholder.
                    if (textFieldValueState.value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.kids_profile_creation_name_placeholder),
                            color = RenritecColor.grayBlue50,
                            fontSize = inputTextSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = when {
                                screenWidth <= 360.dp -> 26.sp
                                else -> 32.sp
                            }
                        )
                    }
                    innerTextField()
                }
            }
        )

        // The button is enabled only when the validator accepts the text and the text is not
        // blank, so "   " keeps it disabled even if isChildNameValid would pass it. The text is
        // handed over untrimmed, after the keyboard is hidden. Its imeNestedScroll and the
        // bringIntoViewRequester modifiers let the button be scrolled into view above the
        // keyboard.
        KidsSubmitButton(
            text = stringResource(submitButtonTextResource),
            onClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onProceedClicked(textFieldValueState.value)
            },
            modifier = Modifier
                .imeNestedScroll()
                .bringIntoViewRequester(bringIntoViewRequester)
                .fillMaxWidth(),
            enabled = isNameValid.value && textFieldValueState.value.isNotBlank(),
            minHeight = when {
                // On compact screens the minimum button height drops from 60dp to 48dp, matching
                // the smaller label text set below.
                screenWidth <= 360.dp -> 48.dp
                else -> 60.dp
            },
            textStyle = TextStyle(
                color = RenritecColor.white,
                fontSize = when {
                    screenWidth <= 360.dp -> 16.sp
                    else -> 18.sp
                },
                fontWeight = FontWeight.W700,
                letterSpacing = 0.05.em,
                lineHeight = when {
                    screenWidth <= 360.dp -> 20.sp
                    else -> 22.sp
                }
            ),
            shape = RoundedCornerShape(15.dp),
        )
    }
}
