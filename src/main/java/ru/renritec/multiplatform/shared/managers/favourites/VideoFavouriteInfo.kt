/*
 * Immutable per-video snapshot of favourite status plus an in-progress update flag.
 */
package ru.renritec.multiplatform.shared.managers.favourites

data class VideoFavouriteInfo(val videoId: String, val isFavourite: Boolean, val isUpdatingInfo: Boolean)
