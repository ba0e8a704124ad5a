package ru.renritec.multiplatform.shared.video.watchhistory.data

import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryRepository

/**
 * The two delete continuations in this package keep an instance of this class as their outer.
 */
internal class WatchHistoryRepositoryImpl : WatchHistoryRepository {

}
