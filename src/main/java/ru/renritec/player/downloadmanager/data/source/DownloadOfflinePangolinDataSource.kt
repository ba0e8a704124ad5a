package ru.renritec.player.downloadmanager.data.source

/**
 * Declares no members, so implementers take on no obligations from it.
 */
interface DownloadOfflinePangolinDataSource
