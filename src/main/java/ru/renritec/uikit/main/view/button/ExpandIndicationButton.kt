package ru.renritec.uikit.main.view.button

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.R
import ru.renritec.uikit.theme.extendedColors

/**
 * Written from its caller (no file held it): the playlist header's expand/collapse toggle. It shows
 * the "less" chevron while the content is expanded and the "more" chevron while it is collapsed,
 * drawn like [CloseButton]; a click is only passed on to [onClick].
 */
@Composable
fun ExpandIndicationButton(
    isExpanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier.requiredSize(24.dp)) {
        Icon(
            painter = painterResource(
                id = if (isExpanded) R.drawable.ic_expand_less_22px else R.drawable.ic_expand_more_22px
            ),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.tintOnBackground,
        )
    }
}
