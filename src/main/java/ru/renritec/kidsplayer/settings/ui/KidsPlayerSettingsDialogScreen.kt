/*
 * Renders the kids player settings as one lazy list, drawing one row for each cell in the view
 * model's state. The entry composable collects the view state and sizes and pads the list by
 * whether the dialog is shown as a bottom sheet panel. It then hands each Cell subtype to a
 * private composable. Most rows share a fixed 60dp row container and a small set of text styles.
 * Clicks and switch changes go to callbacks carried by the cells, so the only local state here is
 * one remembered flag per switch row.
 */
package ru.renritec.kidsplayer.settings.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.common.universaldialog.core.LocalUniversalDialogType
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.kidsplayer.settings.R
import ru.renritec.kidsplayer.settings.domain.Cell
import ru.renritec.kidsplayer.settings.domain.KidsPlayerSettingsViewModel
import ru.renritec.uikit.kids.view.appbar.cloudheader.KidsIconSwitch
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun KidsPlayerSettingsDialogScreen(
    viewModel: KidsPlayerSettingsViewModel,
) {
    // Each new view state recomposes the list, and only its cellsList is read below.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val spacerHeight = MaterialTheme.spacing.large
    val dialogType = LocalUniversalDialogType.current
    // Only the bottom sheet panel type fills the full height and gets different padding; any other
    // dialog type wraps its content. Example: bottom sheet gives start extraSmall and top large,
    // otherwise start large and top 12dp; end is large in both cases.
    val isBottomSheetDialog = dialogType == UniversalDialogType.BOTTOM_SHEET_PANEL
    // Background comes before the insets padding, so the colour also fills the bottom inset area.
    // animateContentSize smooths height changes, for example when the 300dp loading row is
    // replaced by real cells. The bottom inset is the union of the navigation bars and the bottom
    // display cutout.
    LazyColumn(
        modifier = Modifier
            .then(
                if (isBottomSheetDialog) {
                    Modifier.fillMaxHeight()
                } else {
                    Modifier
                }
            )
            .background(RenritecColor.BlueBayou)
            .animateContentSize()
            .windowInsetsPadding(
                WindowInsets.navigationBars.union(WindowInsets.displayCutout.only(WindowInsetsSides.Bottom))
            ),
        contentPadding = PaddingValues(
            start = if (isBottomSheetDialog) MaterialTheme.spacing.extraSmall else spacerHeight,
            top = if (isBottomSheetDialog) spacerHeight else 12.dp,
            end = spacerHeight
        )
    ) {
        val cells = viewState.cellsList
        // Each cell is drawn by the composable for its subtype, and all row actions come from
        // callbacks stored on the cell.
        items(cells) { cell ->
            when (cell) {
                is Cell.ErrorCell -> ErrorCell(cell)
                is Cell.LoadingCell -> LoadingCell()
                is Cell.HeaderCell -> HeaderCell(cell)
                is Cell.ReportCell -> ReportCell(cell)
                is Cell.TextCell -> TextCell(cell)
                is Cell.MenuCell -> MenuCell(cell)
                is Cell.FullDescriptionCell -> FullDescriptionCell(cell)
                is Cell.DescriptionCell -> DescriptionCell(cell)
                is Cell.SwitchCell -> SwitchCell(cell)
                is Cell.ChoiceCell -> ChoiceCell(cell)
            }
        }
    }
}

/**
 * Section title drawn without CellContainer, so its height follows the text rather than the 60dp
 * row; white 18sp, one line, ellipsised.
 */
@Composable
private fun HeaderCell(cell: Cell.HeaderCell) {
    Text(
        text = cell.title,
        color = RenritecColor.White,
        fontSize = 18.sp,
        lineHeight = 22.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Clickable row with a flag icon, where the whole 60dp row is the touch target that calls
 * cell.onClick.
 */
@Composable
private fun ReportCell(cell: Cell.ReportCell) {
    CellContainer(modifier = Modifier.clickable { cell.onClick() }) {
        Image(
            painter = painterResource(
                ru.renritec.uikit.kids.R.drawable.kids_player_settings_flag
            ),
            contentDescription = null
        )
        HorizontalSpacer(16.dp)
        CellPrimaryText(text = cell.title)
    }
}

/**
 * Non-clickable row with only the title, shifted 16dp by the spacer so it lines up with rows that
 * have an icon.
 */
@Composable
private fun TextCell(cell: Cell.TextCell) {
    CellContainer() {
        HorizontalSpacer(16.dp)
        CellPrimaryText(text = cell.title)
    }
}

/**
 * Fixed 300dp box with a centred spinner, so the list keeps a visible height while loading.
 */
@Composable
private fun LoadingCell() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Same 300dp box as the loading row, showing the error message in the secondary style on one
 * ellipsised line.
 */
@Composable
private fun ErrorCell(cell: Cell.ErrorCell) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.Center
    ) {
        CellSecondaryText(text = cell.errorMessage)
    }
}

/**
 * Clickable row showing the title above the currently selected value's name, each on a single
 * line.
 */
@Composable
private fun MenuCell(cell: Cell.MenuCell) {
    CellContainer(modifier = Modifier.clickable { cell.onClick() }) {
        Image(
            painter = painterResource(
                ru.renritec.uikit.kids.R.drawable.kids_player_settings_menu
            ),
            contentDescription = null
        )
        HorizontalSpacer(16.dp)
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CellPrimaryText(text = cell.title)
            CellSecondaryText(text = cell.currentCellName)
        }
    }
}

/**
 * Switch row whose label and switch read different sources. The label follows the remembered
 * checkedState and changes at once on a toggle, while the switch position follows cell.checked and
 * changes only when a new cell arrives with the new value.
 */
@Composable
private fun SwitchCell(cell: Cell.SwitchCell) {
    var checkedState by remember {
        mutableStateOf(cell.checked)
    }

    CellContainer {
        KidsIconSwitch(
            checked = cell.checked,
            onCheckedChange = { checked ->
                if (cell.checked != checked) {
                    checkedState = checked
                    cell.onCheck(checked)
                }
            }
        )
        HorizontalSpacer(16.dp)
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CellPrimaryText(text = cell.title)
            CellSecondaryText(text = stringResource(if (checkedState) R.string.kids_switch_on else R.string.kids_switch_off))
        }
    }
}

/**
 * Clickable option row; the 32dp icon shows the checked or unchecked drawable by isCurrent, and
 * the title takes a 12dp start padding instead of a spacer.
 */
@Composable
private fun ChoiceCell(cell: Cell.ChoiceCell) {
    CellContainer(modifier = Modifier.clickable { cell.onClick() }) {
        Image(
            modifier = Modifier.size(32.dp),
            painter = painterResource(
                if (cell.isCurrent) R.drawable.ic_kids_player_settings_checked
                else R.drawable.ic_kids_player_settings_not_checked
            ),
            contentDescription = null
        )
        CellPrimaryText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            text = cell.title
        )
    }
}

/**
 * Block drawn outside CellContainer, so it grows with its text: a title, then an optional body,
 * then the publication date line.
 */
@Composable
private fun FullDescriptionCell(cell: Cell.FullDescriptionCell) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CellDescriptionTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 16.dp),
            text = cell.title
        )
        // Body text that is empty or whitespace-only is skipped together with its 16dp bottom
        // padding.
        if (cell.text.isNotBlank()) {
            CellDescriptionText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                text = cell.text
            )
        }
        CellDescriptionPublicationDate(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 42.dp),
            text = "${stringResource(R.string.kids_publication_date)}${cell.publicationDate}"
        )
    }
}

/**
 * Clickable row with a 32dp info icon and the title after a 12dp start padding.
 */
@Composable
private fun DescriptionCell(cell: Cell.DescriptionCell) {
    CellContainer(modifier = Modifier.clickable { cell.onClick() }) {
        Image(
            painter = painterResource(
                ru.renritec.uikit.kids.R.drawable.kids_player_settings_info
            ),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        CellPrimaryText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            text = cell.title
        )
    }
}

/**
 * Full-width 60dp row with children aligned to the start and centred vertically. The caller's
 * modifier is applied first, so a clickable passed in covers the whole row.
 */
@Composable
private fun CellContainer(
    modifier: Modifier = Modifier,
    content: @Composable (RowScope.() -> Unit),
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * Bold single-line white title. The explicit size and line height override the values in the h4
 * style. A caller's modifier replaces the default fillMaxWidth, which is why callers that pass
 * padding add fillMaxWidth themselves.
 */
@Composable
private fun CellPrimaryText(
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    Text(
        modifier = modifier,
        text = text,
        color = RenritecColor.White,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h4.copy(
            fontWeight = FontWeight.W600
        )
    )
}

/**
 * Gray regular-weight single-line text; its default modifier adds no width constraint.
 */
@Composable
private fun CellSecondaryText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = text,
        color = RenritecColor.GrayBlue50,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h4
    )
}

/**
 * Wrapping white body text with no line limit, so long descriptions show in full.
 */
@Composable
private fun CellDescriptionText(
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    Text(
        modifier = modifier,
        text = text,
        color = RenritecColor.White,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        style = MaterialTheme.typography.h4
    )
}

/**
 * Bold white title with no line limit, so long titles wrap.
 */
@Composable
private fun CellDescriptionTitle(
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    Text(
        modifier = modifier,
        text = text,
        color = RenritecColor.White,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        style = MaterialTheme.typography.h4.copy(
            fontWeight = FontWeight.W600
        )
    )
}

/**
 * Smaller 14sp date line in a muted colour, limited to one line and ellipsised.
 */
@Composable
private fun CellDescriptionPublicationDate(
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    Text(
        modifier = modifier,
        text = text,
        color = RenritecColor.PeriwinkleGray,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h4.copy(
            fontWeight = FontWeight.W600
        )
    )
}
