package ru.renritec.common.favoriteplaylistmanager.analytics

/**
 * Where an add-to-favourites or removal of a playlist was started, as the favourite playlists
 * manager takes it for analytics (written from its callers, which read no member of it).
 */
interface ActionSource
