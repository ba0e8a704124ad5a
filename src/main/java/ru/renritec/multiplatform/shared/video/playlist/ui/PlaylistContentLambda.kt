/*
 * Holds a reusable composable lambda that runs in a lazy list item scope and draws a pagination
 * footer item.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.renritec.uikit.main.view.PaginationFooterItem

/**
 * Padding comes before fillMaxWidth, so the footer fills the available width inset by 16 dp on
 * each side.
 */
val playlistContentLambda1: @Composable LazyItemScope.() -> Unit = {
    PaginationFooterItem(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
    )
}
