/*
 * Draws the donation suggestions list in Compose. A themed full-size column holds a back app bar
 * and a lazy list with one clickable text-and-arrow row per string. The default list is read from
 * the `DonationsSuggestionsPresenter` that Koin injects. Passing `suggestions` skips that lookup,
 * since a Kotlin default is only evaluated when the argument is left out. Back and row clicks are
 * not handled here; both go to the caller's lambdas.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.persistentListOf
import navigation.DonationsSuggestionsPresenter
import org.koin.compose.koinInject
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.options.items.SettingsOptionsItem
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar

/**
 * The donation suggestions screen (written from its caller, DonationsSuggestionsFragment): an app bar with back and
 * one row with an arrow per suggestion, as the old vh_donations_suggestions rows. The suggestions are the ones the
 * presenter was handed; a row's click hands its suggestion to onLinkClicked as it is.
 */
@Composable
fun DonationsSuggestionsContent(
    onBackClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
    suggestions: List<String> = koinInject<DonationsSuggestionsPresenter>().suggestions,
) {
    // The theme wraps the whole screen, so both the app bar and the rows are drawn inside it.
    RenritecThemeDayNight {
        Column(modifier = Modifier.fillMaxSize()) {
            // The title may take up to two lines before the bar stops growing it.
            SimpleBackAppBar(
                modifier = Modifier.statusBarHeightEdgeToEdge(),
                title = stringResource(id = R.string.donations_suggestion_link_title),
                maxLines = 2,
                onNavigationIconClick = onBackClicked,
                backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            )
            // An empty list leaves only the app bar on screen.
            LazyColumn {
                // Rows are keyed by position, so two equal suggestion strings still get two rows.
                // Each click lambda captures its own row's string.
                items(suggestions) { suggestion ->
                    SettingsOptionsItem(
                        item = SettingsOptionsItem.ClickableItem(
                            components = persistentListOf(
                                SettingsOptionsComponent.Text(suggestion),
                                SettingsOptionsComponent.ArrowIcon
                            ),
                            onClick = { onLinkClicked(suggestion) }
                        )
                    )
                }
            }
        }
    }
}
