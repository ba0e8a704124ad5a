/*
 * Draws a full-width header row for one alphabet group, with the label on the left and a hint
 * built from the count on the right. Both texts use the main-screen alphabet item content color,
 * and the label is given the leftover width.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.main.alphabetitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.renritec.common.designsystem.gallery.R
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsTypography.MainScreen.AlphabetItem

@Composable
internal fun GalleryComponentsAlphabetItemHeader(
    label: String,
    count: Int,
    modifier: Modifier = Modifier,
) {
    // The color scheme is read from the gallery defaults on every composition.
    val scheme = GalleryComponentsDefaults.mainScreenColors()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {
        // weight(1f) makes the Row measure the count text first, so a long label wraps within the
        // remaining width and the count is not pushed off.
        Text(
            text = label,
            style = AlphabetItem.headerTitleFont,
            color = scheme.alphabetItemColors.content,
            modifier = Modifier.weight(1f),
        )

        // The count is passed as the format argument of the hint string resource.
        Text(
            text = stringResource(
                id = R.string.ds_gallery_alphabet_item_hint,
                count,
            ),
            style = AlphabetItem.headerCountFont,
            color = scheme.alphabetItemColors.content,
        )
    }
}
