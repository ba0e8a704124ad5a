/*
 * Renders a selection screen as one column with a title at the top, a wheel of strings in the
 * middle and a submit button at the bottom. The title, container and button sizes all come from
 * scaleSizeByScreen using the current screen width, while the wheel uses the caller's precomputed
 * CalculatedSize. The wheel position lives in the WheelPickerState, either passed in or remembered
 * here. The button callback receives no value, so the caller has to read any selection from that
 * same state object.
 */
package ru.renritec.uikit.kids.view.choosers

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.kids.view.wheelpicker.CalculatedSize
import ru.renritec.uikit.kids.view.wheelpicker.WheelPicker
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState
import ru.renritec.uikit.kids.view.wheelpicker.rememberWheelPickerState
import ru.renritec.uikit.kids.view.wheelpicker.scaleSizeByScreen
import ru.renritec.uikit.kids.view.wheelpicker.toWheelStringContent
import ru.renritec.uikit.theme.RenritecColor

/**
 * Виджет выбора строкового значения из списка стрингов
 * @param items стринги для выбора
 * @param submitButtonTextResource идентификатор ресурса с текстом на кнопке
 * @param state текущее состояние пикера
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun StringChooser(
    modifier: Modifier = Modifier,
    items: List<String>,
    stringPickerSize: CalculatedSize,
    @StringRes submitButtonTextResource: Int,
    state: WheelPickerState = rememberWheelPickerState(),
    @StringRes title: Int,
    onProceedClicked: () -> Unit
) {
    // The container height is derived from the current screen width in dp, with 320 passed as the
    // height320 value; the column below uses this as its fixed height.
    val containerSize = scaleSizeByScreen(
        screenWidth = LocalConfiguration.current.screenWidthDp,
        height320 = 320
    )

    // Only the font size and line height are passed here, since the title gets its height from its
    // text.
    val titleSize = scaleSizeByScreen(
        screenWidth = LocalConfiguration.current.screenWidthDp,
        fontSize320 = 16,
        lineHeight320 = 20
    )

    // The check is inclusive, so a 360 dp screen gets SemiBold and a 361 dp screen gets Bold.
    val titleWeight = if (LocalConfiguration.current.screenWidthDp <= 360) {
        FontWeight.SemiBold
    } else {
        FontWeight.Bold
    }

    // The button height is used twice below, as the fixed height and as minHeight, so both stay
    // equal.
    val buttonSize = scaleSizeByScreen(
        screenWidth = LocalConfiguration.current.screenWidthDp,
        height320 = 48,
        fontSize320 = 16,
        lineHeight320 = 20
    )

    // Because the column height is fixed, SpaceBetween pins the title to the top edge and the
    // button to the bottom edge, and all leftover space goes around the wheel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(containerSize.height),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = title),
            color = RenritecColor.grayBlue100,
            fontSize = titleSize.fontSize,
            fontWeight = titleWeight,
            textAlign = TextAlign.Center,
            lineHeight = titleSize.lineHeight
        )

        // The list is converted with toWheelStringContent, and the item slot below draws only
        // StringContent entries, so any other content type leaves an empty row. The width and item
        // height both come from stringPickerSize.
        WheelPicker(
            modifier = Modifier
                .width(stringPickerSize.width),
            state = state,
            content = items.toWheelStringContent(),
            itemSize = stringPickerSize.itemSize,
            unfocusedCount = 1
        ) { item ->

            // Item content
            if (item is WheelPickerContent.StringContent) {
                // The box height equals the itemSize given to WheelPicker, so each drawn row fills
                // exactly one wheel slot.
                Box(
                    modifier = Modifier.height(stringPickerSize.itemSize),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Although the box aligns to TopStart, this Text is centred inside it.
                    // basicMarquee animates text that overflows the width, and the text is limited
                    // to two lines.
                    Text(
                        text = item.string,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .basicMarquee(),
                        color = RenritecColor.cerulean,
                        fontSize = stringPickerSize.fontSize,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                }
            }
        }

        // imePadding moves the button above the soft keyboard when it is shown, and fillMaxWidth
        // makes it span the column.
        KidsSubmitButton(
            modifier = Modifier
                .imePadding()
                .fillMaxWidth()
                .height(buttonSize.height),
            text = stringResource(submitButtonTextResource),
            shape = RoundedCornerShape(15.dp),
            textStyle = TextStyle(
                color = RenritecColor.white,
                fontSize = buttonSize.fontSize,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.05.em,
                lineHeight = buttonSize.lineHeight
            ),
            minHeight = buttonSize.height,
            onClick = {
                onProceedClicked()
            }
        )
    }
}
