// Written from its caller (OtpScreen): the code's cells, after the left-out decompiled TvPincode/OtpCell
// (unnamed/TextUtils2.java) of an older generation, with the error line under them.
package ru.renritec.dranevik.screen.otp.tv

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * [length] cells, each with its character of [value]; the cell the next character goes to is outlined, all of them in
 * red on [isError], which also shows [errorMessage] under the cells. [placeholder] shows while nothing is typed.
 */
@Composable
internal fun TvPincode(
    modifier: Modifier = Modifier,
    value: String,
    length: Int,
    isError: Boolean,
    errorMessage: String,
    placeholder: @Composable () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (index in 0 until length) {
                val borderColor = when {
                    isError -> RenritecColor.AlizarinCrimson
                    index == value.length -> RenritecColor.White
                    else -> RenritecColor.ShuttleGray
                }
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .border(2.dp, borderColor, RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = value.getOrNull(index)?.toString().orEmpty(),
                        color = RenritecColor.White,
                        style = MaterialTheme.typography.h5,
                        fontFamily = FontFamily.interFontFamily,
                    )
                }
            }
        }
        if (value.isEmpty()) placeholder()
        if (isError && errorMessage.isNotEmpty()) {
            VerticalSpacer(height = 16.dp)
            Text(
                text = errorMessage,
                color = RenritecColor.AlizarinCrimson,
                style = MaterialTheme.typography.body2,
                fontFamily = FontFamily.interFontFamily,
                maxLines = 3,
            )
        }
    }
}
