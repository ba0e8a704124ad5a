/*
 * Draws a rounded, slightly raised card with a bold title and, below it, a description line paired
 * with a KidsSwitch. The switch's checked state is not kept here: it comes in as isChecked, and
 * the switch's change callback is the caller's onCheckedChange, passed through unchanged.
 */
package ru.renritec.kidsparentalcontrol.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.kids.view.KidsSwitch
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun TextWithSwitchBlock(
    title: String,
    text: String,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The caller's modifier goes on this Surface alone, with fillMaxWidth appended, so the card
    // always spans the available width; the inner elements start from a fresh Modifier.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colors.surface,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
            )
            VerticalSpacer(20.dp)
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text whatever width is left after the 12dp spacer and the
                // 52dp switch, so a long description wraps instead of pushing the switch out.
                // CenterVertically overrides the Row's Top alignment for this child.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                )
                HorizontalSpacer(12.dp)
                // The switch has a fixed 52x32dp size and is centred vertically against the text,
                // so it sits beside the middle of a multi-line description.
                KidsSwitch(
                    checked = isChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier
                        .width(52.dp)
                        .height(32.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}
