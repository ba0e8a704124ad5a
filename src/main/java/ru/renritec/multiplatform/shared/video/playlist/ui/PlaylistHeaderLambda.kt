/*
 * Holds a composable lambda that renders PlaylistHeader with fixed literal arguments.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import androidx.compose.runtime.Composable

/**
 * Takes no parameters, so every call shows the same name, counts and author.
 */
val playlistHeaderLambda1: @Composable () -> Unit = {
    PlaylistHeader(
        playlistName = "Tec\u0442\u043e\u0432\u044b\u0439 \u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442",
        playlistVideosCount = 100,
        playlistCurrentVideoNumber = 23,
        playlistAuthor = "Senior Junior Pro",
    )
}
