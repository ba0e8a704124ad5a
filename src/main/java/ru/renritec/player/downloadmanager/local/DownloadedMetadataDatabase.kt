/*
 * Groups the playlist and video metadata queries under one Transacter for shared transactions.
 */
package ru.renritec.player.downloadmanager.local

import com.squareup.sqldelight.Transacter

internal interface DownloadedMetadataDatabase : Transacter {
    val playlistMetadataDatabaseQueries: PlaylistMetadataDatabaseQueries
    val videoMetadataDatabaseQueries: VideoMetadataDatabaseQueries
}
