/*
 * Draws a horizontal row of auth tabs. Each AuthTab becomes a clickable tab labelled with its
 * localized title, and the indicator sits under the item at selectedIndex. The caller owns the
 * selection: a click only reports its index through onTabClicked, so the highlighted tab changes
 * only when the caller passes a new selectedIndex. Two previews draw the row inside the day/night
 * theme, using the fixed lambdas from ComposableSingletons.
 */
package ru.renritec.dranevik.screen.auth.main.tabs

import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.z
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.localizedString
import ru.renritec.dranevik.screen.auth.main.viewmodel.AuthTab
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.view.tabbar.TabIndicators
import ru.renritec.uikit.view.tabbar.WrapContentTab
import ru.renritec.uikit.view.tabbar.WrapContentTabRow

/**
 * selectedIndex must lie within the items list that WrapContentTabRow hands to tabIndicator,
 * because the indicator reads items[selectedIndex] directly.
 */
@Composable
internal fun Tabs(
    tabs: List<AuthTab> = emptyList(),
    selectedIndex: Int = 0,
    onTabClicked: (index: Int) -> Unit = { },
) {
    WrapContentTabRow(
        modifier = Modifier.z(),
        selectedIndex = selectedIndex,
        selectedTabIndicatorColor = MaterialTheme.colors.a(),
        tabRowContentPadding = 0,
        tabIndicator = { items ->
            TabRowDefaults.b(
                color = MaterialTheme.colors.h(),
                modifier = TabIndicators.tabIndicatorOffset(
                    modifier = Modifier,
                    item = items[selectedIndex],
                )
            )
        },
    ) {
        // A tab's list position is what gets reported. Clicking the second tab calls
        // onTabClicked(1), and only the tab whose index equals selectedIndex is marked selected.
        tabs.forEachIndexed { index, item ->
            WrapContentTab(
                modifier = Modifier
                    .i(height = 50.dp)
                    .z(),
                selected = selectedIndex == index,
                onClick = { onTabClicked(index) },
                selectedContentColor = MaterialTheme.colors.c(),
                unselectedContentColor = MaterialTheme.colors.c(),
                content = {
                    Text(
                        text = localizedString(item.titleRes),
                        modifier = Modifier.padding(
                            horizontal = 15.dp,
                            vertical = 12.dp
                        ),
                        style = MaterialTheme.typography.a(),
                    )
                }
            )
        }
    }
}

/**
 * Despite its name, this preview shows the tab row with LoginTab selected.
 */
@Preview
@Composable
private fun DescriptionRowPreview() {
    RenritecThemeDayNight(content = ComposableSingletons.TabsKt.tabsFirstSelected)
}

/**
 * Shows the same row with RegistrationTab selected, under the same theme wrapper.
 */
@Preview
@Composable
private fun DescriptionRowNightPreview() {
    RenritecThemeDayNight(content = ComposableSingletons.TabsKt.tabsSecondSelected)
}
