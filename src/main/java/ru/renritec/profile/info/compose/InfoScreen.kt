/*
 * Builds the profile info screen. InfoScreen gets its view model from Koin, collects its option
 * list as state and passes it, with a back handler, to the stateless Content. Content stacks a
 * back app bar over the settings options list. Preview renders Content with stub items and no view
 * model.
 */
package ru.renritec.profile.info.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.koin.androidx.compose.koinViewModel
import ru.renritec.main.feature.info.R
import ru.renritec.profile.info.InfoAction
import ru.renritec.profile.info.InfoViewModel
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.options.stubs.PreviewStubSettingsOptionsItems
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsWidget
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import kotlinx.collections.immutable.ImmutableList

@Composable
fun InfoScreen() {

    val model = koinViewModel<InfoViewModel>()
    // The by delegate reads the collected state's value, so each new list it emits recomposes
    // InfoScreen and is passed on to Content.
    val state by model.optionState.collectAsStateWithLifecycle()

    // Back clicks are sent to the view model as an action rather than handled here.
    Content(
        onBackClicked = {
            model.dispatchAction(InfoAction.OnBackPressed)
        },
        items = state
    )
}

@Composable
private fun Content(
    onBackClicked: () -> Unit,
    items: ImmutableList<SettingsOptionsItem>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.getExtendedColors().neutral1to900),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The app bar shares the column's background color, and its modifier allows for the status
        // bar height.
        SimpleBackAppBar(
            title = stringResource(R.string.profile_info_title),
            backgroundColor = MaterialTheme.getExtendedColors().neutral1to900,
            onNavigationIconClick = onBackClicked,
            modifier = Modifier.statusBarHeightEdgeToEdge()
        )

        SettingsOptionsWidget(
            items = items
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    RenritecThemeDayNight {
        // The back handler is empty because the preview has no view model to send actions to.
        Content(
            onBackClicked = { },
            items = PreviewStubSettingsOptionsItems.getPreviewStubClickableItems()
        )
    }
}
