/*
 * Draws a pin-code digit pad without the focus restoring that KeyboardButton does. Each key tracks
 * its own focus only to pick its colours. The enabled and focusable flags decide whether keys can
 * be pressed and whether they can take focus.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.keyboard.data.KeysDataSource
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey

/**
 * Digit pad for pin codes and answers: 1 to 9, an empty slot, 0 and Backspace in rows of three
 * (KeysDataSource.numericKeysPincode). A press hands the key on with false (digits have no case).
 */
@Composable
fun PincodeNumericKeyboard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    focusable: Boolean = true,
    onClick: (Key, Boolean) -> Unit,
) {
    // Each row is three cells of weight 1 and aspect ratio 1, so the pad is as wide as its
    // modifier allows and every cell is square.
    Column(modifier = modifier) {
        // With the twelve keys listed for the pad, chunked(3) gives four rows of three. A count
        // that is not a multiple of 3 would leave a shorter last row.
        KeysDataSource.numericKeysPincode.chunked(3).forEach { row ->
            Row {
                row.forEach { key ->
                    val cell = Modifier.weight(1f).aspectRatio(1f)
                    // The Empty key takes up a square with nothing in it, and it is neither
                    // focusable nor clickable. This keeps 0 in the middle column.
                    if (key == UtilityKey.Empty) {
                        Box(cell)
                    } else {
                        // The source is remembered by its position in the loop, so each cell keeps
                        // its own focus state across recompositions.
                        val interaction = remember { MutableInteractionSource() }
                        val focused by interaction.collectIsFocusedAsState()
                        // Focus needs both enabled and focusable, but clicks need only enabled.
                        // With focusable set to false, keys can still be pressed but cannot take
                        // focus.
                        Box(
                            modifier = cell
                                .background(if (focused) RenritecColor.white else RenritecColor.grey80, CircleShape)
                                .focusable(enabled && focusable, interaction)
                                .clickable(enabled = enabled, interactionSource = interaction, indication = null) {
                                    // Every press passes false as the second argument, since
                                    // digits and Backspace have no case.
                                    onClick(key, false)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            val icon = (key as? UtilityKey)?.iconRes
                            if (icon != null) {
                                // The UtilityKey's text serves as the description of its icon.
                                Image(painter = painterResource(icon), contentDescription = key.text)
                            } else {
                                // The text is drawn as it is, with no case handling. The colours
                                // invert on focus, black text on white against white text on
                                // grey80.
                                Text(
                                    text = key.text,
                                    color = if (focused) androidx.compose.ui.graphics.Color.Black else RenritecColor.white,
                                    fontSize = 20.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
