/*
 * Draws a PIN-entry keypad: PincodeKeyboard feeds a fixed list of twelve key items into GridView,
 * which splits the list into rows of three and draws each item according to its kind. Taps on
 * digit and clear keys reach the caller as the tapped KeyboardItem itself, so one callback handles
 * both digits and deletion. Empty cells only take up space and have no click handler.
 */
package ru.renritec.uikit.view.keyboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecTheme

/**
 * Uses three columns, so the twelve items form four rows: 1-2-3, 4-5-6, 7-8-9 and blank-0-clear.
 */
@Composable
fun PincodeKeyboard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    onClick: (KeyboardItem) -> Unit = {},
) {
    GridView(
        modifier = modifier,
        cols = 3,
        list = provideItems(),
        enabled = enabled,
        textStyle = textStyle,
        onClick = onClick
    )
}

@Composable
fun GridView(
    cols: Int,
    list: List<KeyboardItem>,
    enabled: Boolean = true,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    onClick: (KeyboardItem) -> Unit = {},
) {

    // fillMaxSize on the column plus a weight of 1f on every Row gives each row an equal share of
    // the height; with four rows, each row gets a quarter.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked keeps the list order and leaves a shorter last row when the list size is not a
        // multiple of cols; for example, 10 items in 3 columns give rows of 3, 3, 3 and 1.
        list.chunked(cols).forEach { row ->
            Row(
                modifier = Modifier.fillMaxSize().weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { item ->
                    when (item) {
                        is KeyboardItem.Num -> {
                            // With matchHeightConstraintsFirst, each key is sized as a square from
                            // the row height first, and weight 1f shares the row width among the
                            // keys.
                            KeyboardNumItem(
                                num = item.num,
                                modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true)
                                    .align(Alignment.CenterVertically)
                                    .weight(1f),
                                textStyle = textStyle,
                                enabled = enabled,
                                onClick = { onClick(item) }
                            )
                        }

                        is KeyboardItem.Empty -> {
                            KeyboardEmptyItem(
                                modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true)
                                    .align(Alignment.CenterVertically)
                                    .weight(1f)
                            )
                        }

                        is KeyboardItem.Clear -> {
                            KeyboardIconItem(
                                icon = R.drawable.ic_keyboard_delete,
                                modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true)
                                    .align(Alignment.CenterVertically)
                                    .weight(1f),
                                onClick = { onClick(item) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Order matters because GridView reads this list row by row: the blank at index 9 sits under 7,
 * which keeps 0 centred in the last row.
 */
private fun provideItems(): List<KeyboardItem> =
    mutableListOf(
        KeyboardItem.Num(1),
        KeyboardItem.Num(2),
        KeyboardItem.Num(3),
        KeyboardItem.Num(4),
        KeyboardItem.Num(5),
        KeyboardItem.Num(6),
        KeyboardItem.Num(7),
        KeyboardItem.Num(8),
        KeyboardItem.Num(9),
        KeyboardItem.Empty,
        KeyboardItem.Num(0),
        KeyboardItem.Clear(R.drawable.ic_keyboard_delete),
    )

/**
 * Both previews render the keyboard with all default arguments inside RenritecTheme.
 */
@Preview
@Composable
fun PreviewPincode200() {
    RenritecTheme {
        PincodeKeyboard()
    }
}

@Preview
@Composable
fun PreviewPincodeMax() {
    RenritecTheme {
        PincodeKeyboard()
    }
}
