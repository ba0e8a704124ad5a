/*
 * Draws one horizontal row describing a collection: an optional age-restriction label, then an
 * icon picked by ContentType, then for some types an optional counter. The label and counter are
 * skipped when their strings are null or empty, so the row can shrink to just the icon, or to
 * nothing for UNKNOWN. Colors come from RenritecColor, and the text style comes from
 * MaterialTheme.typography.body2, so fonts follow whatever theme encloses the row. Two previews
 * feed the same sample call through KidsTheme with different spacing and typography sets.
 */
package ru.renritec.uikit.kids.view.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.theme.smallSpacing
import ru.renritec.uikit.kids.theme.smallTypography
import ru.renritec.uikit.kids.theme.sw360Spacing
import ru.renritec.uikit.kids.theme.sw360Typography
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.Spacing

/**
 * Блок с информацией о количестве контента внутри подборки и об уровне возрастного ограничения.
 *
 * Виды блоков:
 * - Количество видео
 * - Количество роликов в плейлисте
 *
 * Вариации блоков:
 * - Возрастное ограничение сине-фиолетовым цветом
 *
 * Отступ:
 * - Между возрастным ограничением и бейджиком количества контента - 8dp
 *
 * Число отображается всегда справа от иконки
 *
 * Возрастное ограничение отображается текстом сине-фиолетового цвета, всегда слева от числа
 */
@Composable
fun ContentDataBlock(
    contentType: ContentType,
    ageRestriction: String? = null,
    contentCounter: String? = null,
) {
    // Start arrangement keeps the label, icon and counter packed to the left in the order they are
    // emitted, and vertical centering keeps a two-line label from pushing the icon to the top.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isNullOrEmpty treats null and "" alike: neither adds the label or its 8dp gap, so the
        // icon then starts at the row's left edge.
        if (!ageRestriction.isNullOrEmpty()) {
            // The 8dp end padding is the gap between the label and the icon, and maxLines = 2 lets
            // a long label wrap once before it is cut.
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = ageRestriction,
                color = RenritecColor.blueViolet,
                maxLines = 2,
                style = MaterialTheme.typography.body2,
            )
        }

        // Each branch emits its own icon, and only VIDEO, PLAYLIST and AUDIO may add a counter
        // after it.
        when (contentType) {
            ContentType.VIDEO -> {
                // This icon keeps its drawable's own size and colors, and contentDescription =
                // null leaves it out of accessibility announcements.
                Image(
                    painter = painterResource(id = R.drawable.ic_video),
                    contentDescription = null,
                )

                // The counter sits 4dp right of the icon, so the preview value "32:50" shows as
                // the icon, a small gap, then cerulean text.
                if (!contentCounter.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = contentCounter,
                        color = RenritecColor.cerulean,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }

            ContentType.PLAYLIST -> {
                // Unlike the VIDEO icon, this one is forced to 20dp and tinted cerulean to match
                // the counter text color.
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.ic_playlist),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(RenritecColor.cerulean),
                )

                if (!contentCounter.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = contentCounter,
                        color = RenritecColor.cerulean,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }

            // LIVE shows the icon alone and ignores contentCounter even when it is set.
            ContentType.LIVE -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_live),
                    contentDescription = null,
                )
            }

            ContentType.AUDIO -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_video),
                    contentDescription = null,
                )

                if (!contentCounter.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = contentCounter,
                        color = RenritecColor.cerulean,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }

            // UNKNOWN adds nothing here, so the row holds at most the age label.
            ContentType.UNKNOWN -> {
                // Заглушка.
                // Для данного типа контента ничего не отображается.
            }
        }
    }
}

/**
 * Renders the sample call with sw360Spacing and sw360Typography.
 */
@Preview
@Composable
private fun Preview() {
    PreviewKidsScreen(
        spacing = sw360Spacing,
        typography = sw360Typography,
    ) {
        ContentDataBlock(contentType = ContentType.VIDEO, ageRestriction = "12+", contentCounter = "32:50")
    }
}

/**
 * Uses the same sample as Preview but with smallSpacing and smallTypography, so the two layouts
 * can be compared.
 */
@Preview
@Composable
private fun Preview320() {
    PreviewKidsScreen(
        spacing = smallSpacing,
        typography = smallTypography,
    ) {
        ContentDataBlock(contentType = ContentType.VIDEO, ageRestriction = "12+", contentCounter = "32:50")
    }
}

/**
 * Passes possibly null spacing and typography straight to KidsTheme, which decides what a null
 * value means.
 */
@Composable
private fun PreviewKidsScreen(
    spacing: Spacing? = null,
    typography: Typography? = null,
    content: @Composable () -> Unit,
) {
    KidsTheme(
        spacing = spacing,
        typography = typography,
        content = content,
    )
}
