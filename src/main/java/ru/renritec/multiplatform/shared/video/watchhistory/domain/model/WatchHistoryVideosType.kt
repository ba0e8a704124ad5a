package ru.renritec.multiplatform.shared.video.watchhistory.domain.model

/**
 * Which part of the watch history a deletion covers, as the history tab tells it from its feed URL's origin type:
 * shorts only, videos other than shorts, or all of it.
 */
enum class WatchHistoryVideosType {
    ALL,
    VIDEO,
    SHORTS,
}
