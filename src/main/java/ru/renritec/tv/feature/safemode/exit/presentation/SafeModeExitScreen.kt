/*
 * Composables that draw a safe-mode exit challenge: a multiplication question with a two-box
 * answer display, beside a numeric keypad. SafeModeExitScreen collects the view model's state and
 * passes its fields down to Content, which places MathTask and the keyboard side by side. Key
 * presses go back up as callbacks: backspace calls onBackspaceClick, and any other key sends its
 * text to onNumberClick. The view model therefore owns the typed string, the error flag and the
 * task, and these functions only display them. MathTask stacks the title, the question, Input and
 * Error from top to bottom.
 */
package ru.renritec.tv.feature.safemode.exit.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.tv.feature.safemode.exit.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as UiKitR
import ru.renritec.uikit.tv.keyboard.utils.isBackspace
import ru.renritec.uikit.tv.keyboard.view.PincodeNumericKeyboard
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun SafeModeExitScreen(
    modifier: Modifier = Modifier,
    viewModel: SafeModeExitViewModel,
) {
    // Reading the state through the delegate makes each new state emission recompose the screen
    // with fresh values.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    Content(
        modifier = modifier,
        needLogout = state.isNeedLogout,
        mathTask = state.mathTask,
        userInput = state.userInput,
        error = state.isError,
        onBackspaceClick = viewModel::onBackspaceClick,
        onNumberClick = viewModel::onNumberClick,
    )
}

@Composable
fun Content(
    modifier: Modifier = Modifier,
    needLogout: Boolean,
    mathTask: Pair<Int, Int>,
    userInput: String,
    error: Boolean,
    onBackspaceClick: () -> Unit,
    onNumberClick: (String) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MathTask(
            needLogout = needLogout,
            mathTask = mathTask,
            userInput = userInput,
            error = error,
        )
        HorizontalSpacer(50.dp)
        PincodeNumericKeyboard(
            modifier = Modifier.width(192.dp),
            focusable = true,
            onClick = { key, _ ->
                if (key.isBackspace())
                    onBackspaceClick()
                else
                    onNumberClick(key.text)
            }
        )
    }
}

/**
 * Shows a fixed error message with its icon. It has no visibility logic of its own, so the caller
 * decides whether it can be seen.
 */
@Composable
fun Error(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(UiKitR.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = RenritecColor.persimmon
        )
        HorizontalSpacer(6.dp)
        Text(
            text = stringResource(R.string.input_answer_error_message),
            color = RenritecColor.persimmon,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 18.sp
        )
    }
}

@Composable
fun Input(
    userInput: String,
    ) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the first two characters are shown, and getOrNull keeps shorter input from
        // throwing. For example, "7" fills the first box and leaves the second empty, while "123"
        // shows "1" and "2" and never draws the "3".
        val firstNumber = userInput.getOrNull(0)?.toString() ?: ""
        val secondNumber = userInput.getOrNull(1)?.toString() ?: ""
        InputText(digit = firstNumber)
        HorizontalSpacer(8.dp)
        InputText(digit = secondNumber)
    }
}

@Composable
fun MathTask(
    modifier: Modifier = Modifier,
    needLogout: Boolean,
    mathTask: Pair<Int, Int>,
    userInput: String,
    error: Boolean,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // needLogout only switches between the two title strings. It does not change the layout or
        // any behaviour here.
        Text(
            text = if (needLogout) stringResource(R.string.screen_title_with_logout) else stringResource(R.string.screen_title),
            color = RenritecColor.grey20,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        VerticalSpacer(12.dp)

        // For a task of Pair(6, 7) this renders "6 × 7 =?". The expected answer is not checked
        // here.
        Text(
            text = "${mathTask.first} × ${mathTask.second} =?",
            color = RenritecColor.white,
            fontSize = 48.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 52.sp
        )
        VerticalSpacer(24.dp)
        Input(userInput = userInput)
        VerticalSpacer(8.dp)
        // Hiding the error with alpha 0 instead of leaving it out keeps its space in the layout.
        // Because of this, the column does not change height or jump when the error flag toggles.
        Error(
            modifier = Modifier
                .alpha(
                    if (error) 1f else 0f
                )
        )
    }
}

@Composable
fun InputText(digit : String) {
    // The box is always 56×80 dp, even for an empty digit, so an empty slot still appears as a
    // grey box. wrapContentSize comes after background, so the grey fills the whole box while the
    // glyph is centred inside it.
    Text(
        text = digit,
        modifier = Modifier
            .size(width = 56.dp, height = 80.dp)
            .background(color = RenritecColor.grey, shape = RoundedCornerShape(6.dp))
            .wrapContentSize(Alignment.Center),
        color = RenritecColor.white,
        fontSize = 48.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.interFontFamily,
        lineHeight = 52.sp
    )
}
