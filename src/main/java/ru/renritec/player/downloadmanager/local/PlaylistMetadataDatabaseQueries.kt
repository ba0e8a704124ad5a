/*
 * Declares the playlist metadata query group as a Transacter that adds no queries.
 */
package ru.renritec.player.downloadmanager.local

import com.squareup.sqldelight.Transacter

internal interface PlaylistMetadataDatabaseQueries : Transacter
