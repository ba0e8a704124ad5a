/*
 * Draws one bullet-style paragraph: an 8dp top gap, then a row with a small filled circle in the
 * surface tint colour, an 8dp gap and the text in the onSurface colour using the caller's text
 * style. The caller's modifier goes on the outer Column. The two previews render a short and a
 * wrapping paragraph inside RenritecThemeDayNight.
 */
package ru.renritec.dranevik.common.description

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

/**
 * Both row children override the Row's Top alignment with CenterVertically. On multi-line text the
 * dot is therefore centred on the whole text block, not on its first line.
 */
@Composable
fun DescriptionRow(
    text: String,
    descriptionTextStyle: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Keeps rows stacked in a Column 8dp apart without the caller adding spacing.
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The clip comes before the background so the tint fills only the circle. In the other
            // order the 6dp square would be painted.
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(shape = CircleShape)
                    .background(color = MaterialTheme.extendedColors.tintOnSurface)
                    .align(alignment = Alignment.CenterVertically),
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The text has no weight. The Row gives it the width left after the 6dp dot and 8dp
            // spacer, so long text wraps there.
            Text(
                text = text,
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = MaterialTheme.colors.onSurface,
                style = descriptionTextStyle,
            )
        }
    }
}

/**
 * Shows a one-line case and a case long enough to wrap.
 */
@Composable
private fun DescriptionRowPreview() {
    RenritecThemeDayNight {
        Column {
            DescriptionRow(
                text = "Обычный абзац",
            )
            DescriptionRow(
                text = "Очень длинный абзац, чтобы отобразить случай, когда текст не помещается в одну строку",
            )
        }
    }
}

/**
 * Renders the same two rows as the preview above, inside the same theme wrapper.
 */
@Composable
private fun DescriptionRowNightPreview() {
    RenritecThemeDayNight {
        Column {
            DescriptionRow(
                text = "Обычный абзац",
            )
            DescriptionRow(
                text = "Очень длинный абзац, чтобы отобразить случай, когда текст не помещается в одну строку",
            )
        }
    }
}
