/*
 * Draws a full-width card with 12dp rounded corners that shows a title followed by one
 * DescriptionRow per label, in list order. Description sets the layout and passes each label with
 * its text style to DescriptionRow. Two previews render it inside RenritecThemeDayNight with
 * sample data.
 */
package ru.renritec.dranevik.common.description

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * The colour and text style defaults are read from the theme and LocalTextStyle where the function
 * is called, so callers only need to pass title and labels.
 */
@Composable
fun Description(
    title: String,
    descriptionLabels: List<String>,
    surfaceColor: Color = MaterialTheme.colors.surface,
    modifier: Modifier = Modifier,
    titleTextStyle: TextStyle = LocalTextStyle.current,
    descriptionTextStyle: TextStyle = LocalTextStyle.current
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        color = surfaceColor
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Column pads only horizontally, so these spacers give the 16dp top and bottom
            // insets.
            Spacer(Modifier.height(16.dp))
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = titleTextStyle
            )

            // An empty list leaves just the title between the two spacers.
            descriptionLabels.forEach {
                DescriptionRow(it, descriptionTextStyle)
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Preview
@Composable
private fun DescriptionPreview() = RenritecThemeDayNight {
    Description(
        title = "Заголовок",
        descriptionLabels = listOf(
            "Пункт 1",
            "Пункт 2",
            "Пункт 3"
        )
    )
}

@Preview
@Composable
private fun DescriptionNightPreview() = RenritecThemeDayNight {
    Description(
        title = "Заголовок",
        descriptionLabels = listOf(
            "Пункт 1",
            "Пункт 2",
            "Пункт 3"
        )
    )
}
