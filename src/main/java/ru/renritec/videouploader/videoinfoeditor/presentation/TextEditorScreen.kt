/*
 * Provides a full-screen editor for one text value with a length limit and a save action.
 * TextEditorScreen gets a TextEditorViewModel from Koin, built from the initial text, the limit
 * and the result request id. It collects the view model's state and passes it to Content, and it
 * sends typing, save and back events to the view model. Content draws a top bar with a save label,
 * the text field and a counter. TextField keeps its own saveable field value and forwards only
 * edits that stay within the limit.
 */
package ru.renritec.videouploader.videoinfoeditor.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.TopBar
import fonts.textFontFamily
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.uikit.utils.clickableIf
import ru.renritec.videouploader.info.R
import ru.renritec.uikit.utils.screenRoot
import theme.appColors
import theme.cursorColor
import java.util.Locale

@Composable
fun TextEditorScreen(
    initialText: String,
    maxLength: Int,
    title: String,
    resultRequestId: String,
) {
    // Koin uses the parameters only when it creates the view model, and later recompositions reuse
    // the same instance, so changing these arguments does not rebuild it.
    val viewModel = koinViewModel<TextEditorViewModel>(
        parameters = { parametersOf(initialText, maxLength, resultRequestId) },
    )
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so the screen
    // always shows the latest state.
    val textState = viewModel.screenState.collectAsStateWithLifecycle()
    Content(
        title = title,
        text = textState.value,
        maxLength = maxLength,
        state = { viewModel.onTextInputChanged(it) },
        onDone = { viewModel.onTextEditFinished() },
        onBack = { viewModel.back() },
    )
}

@Composable
private fun Content(
    title: String,
    text: TextEditorViewModel.State,
    maxLength: Int,
    state: (String) -> Unit,
    onDone: () -> Unit,
    onBack: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // With imePadding the column shrinks above the keyboard, and SpaceBetween pins the counter
    // Text to the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .screenRoot()
            .imePadding(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives this inner column all the height the counter does not use, so the field
        // grows to fill the screen.
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            TopBar(
                title = title,
                titleMaxLines = 1,
                backgroundColor = MaterialTheme.colors.background,
                onBackClick = onBack,
                actions = {
                    Text(
                        text = stringResource(R.string.save).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .clickableIf(text.isSaveButtonEnabled) { onDone() },
                        maxLines = 1,
                        style = TextStyle(
                            color = if (text.isSaveButtonEnabled) appColors().accent else appColors().textSecondary,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.opensans_extrabold, FontWeight.ExtraBold)),
                            letterSpacing = 0.9.sp,
                        ),
                    )
                },
            )
            // The limit goes in through the title parameter, and text.text is read only once, to
            // seed the field's saved value.
            TextField(
                title = maxLength,
                value = text.text,
                onValueChange = { state(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(12.dp)
                    .padding(top = 8.dp)
                    .focusRequester(focusRequester)
            )
        }
        // The counter string comes ready-made from the view model state, so its format is decided
        // there and not here.
        Text(
            text = text.enteredSymbolsCountText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 28.dp, bottom = 16.dp),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.body1.copy(
                color = appColors().textSecondary,
                fontSize = 12.sp,
            ),
        )
    }

    // The effect runs once, after the first composition is applied, when the focusRequester is
    // already attached to the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
private fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    title: Int,
) {
    // Stays true only until the first composition has been applied
    var isFirstComposition = remember { true }
    // Because rememberSaveable runs this initializer only when no saved value exists, later
    // changes to value from the view model never reach the field. The cursor starts at the end of
    // the text, clamped to the limit. For example, "hello" with a limit of 3 gives a cursor at 3.
    val textFieldValueState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange(if (isFirstComposition) minOf(value.length, title) else 0),
            )
        )
    }
    BasicTextField(
        value = textFieldValueState.value,
        onValueChange = { newValue ->
            if (newValue.text.length <= title) {
                // The local value is stored before forwarding so that the field keeps its
                // selection and composition state, while the view model receives only the plain
                // text.
                textFieldValueState.value = newValue
                onValueChange(newValue.text)
            }
        },
        modifier = modifier,
        textStyle = TextStyle(
            color = appColors().textPrimary,
            fontSize = 14.sp,
            fontFamily = textFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 20.sp,
        ),
        maxLines = 10,
        cursorBrush = SolidColor(cursorColor),
    )
    LaunchedEffect(Unit) {
        isFirstComposition = false
    }
}
