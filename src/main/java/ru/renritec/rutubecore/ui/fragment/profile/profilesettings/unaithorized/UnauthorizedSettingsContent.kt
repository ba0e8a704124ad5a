// Written from its caller (UnauthorizedSettingsLayout): the signed-out settings' back bar over their options list.
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsLazyWidget
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar

/**
 * Only lays out a back bar above the options the caller supplies; the items and the back handler
 * both come from outside.
 */
@Composable
internal fun UnauthorizedSettingsContent(items: ImmutableList<SettingsOptionsItem>, onBackPressed: () -> Unit) {
    Column {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.renritec_profile_unauthorized_settings_title),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = onBackPressed,
        )
        // The widget draws the rows. An `ImmutableList` lets Compose treat the items as stable and
        // skip this call when the same list comes again.
        SettingsOptionsLazyWidget(items = items)
    }
}
