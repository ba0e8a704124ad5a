/*
 * Shows the references screen: ReferencesScreen gets a ReferencesViewModel from Koin, reads its
 * viewState as Compose state and hands the option list to Content, which stacks a back app bar
 * above a lazy list of settings options. A tap on the app bar's back icon is forwarded to the view
 * model's onButtonBackClicked. The preview renders the full screen inside the day/night theme.
 */
package ru.renritec.rutubecore.ui.fragment.references

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsLazyWidget
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar

@Composable
fun ReferencesScreen() {
    val model = koinViewModel<ReferencesViewModel>()

    // Delegating with by makes each new viewState value recompose Content with the updated list.
    val optionList by model.viewState.collectAsStateWithLifecycle()

    // The empty onClick makes the Surface clickable, so taps on its empty areas are handled by it.
    Surface(
        onClick = {},
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.extendedColors.neutral1to900)
    ) {
        // Passing a method reference keeps Content free of the view model, so it only depends on
        // plain data and a callback.
        Content(optionList = optionList, onBackClicked = model::onButtonBackClicked)
    }
}

@Composable
private fun Content(
    optionList: ImmutableList<SettingsOptionsItem>,
    onBackClicked: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.extendedColors.neutral1to900),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleBackAppBar(
            modifier = Modifier
                .statusBarHeightEdgeToEdge(),
            title = stringResource(id = R.string.references_toolbar_title),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = onBackClicked
        )
        // The bottom padding comes from getImeOrNavigationBarPadding and is passed as list content
        // padding.
        SettingsOptionsLazyWidget(
            items = optionList,
            contentPadding = PaddingValues(bottom = getImeOrNavigationBarPadding()),
        )
    }
}

@Preview
@Composable
private fun Preview() {
    RenritecThemeDayNight {
        ReferencesScreen()
    }
}
