/*
 * Holds two composable lambdas as single values in an object; each calls CatalogListItemCell with
 * the fixed text "Test title" and an empty second argument.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.catalogListItem

import androidx.compose.runtime.Composable

object `ComposableSingletons$CatalogListItemCellKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        CatalogListItemCell(
            "Test title",
            "",
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        CatalogListItemCell(
            "Test title",
            "",
        )
    }
}
