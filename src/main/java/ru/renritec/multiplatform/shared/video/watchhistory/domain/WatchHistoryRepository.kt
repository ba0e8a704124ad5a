package ru.renritec.multiplatform.shared.video.watchhistory.domain

/**
 * Internal, so only this module can depend on it directly.
 */
interface WatchHistoryRepository {

}
