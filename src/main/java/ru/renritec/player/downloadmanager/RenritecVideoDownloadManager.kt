package ru.renritec.player.downloadmanager

import kotlinx.coroutines.flow.Flow
import org.koin.core.context.GlobalContext
import ru.renritec.player.downloadmanager.domain.model.DownloadContentWithMetaData
import ru.renritec.player.offline.core.PlayerDownloadContent

/**
 * The app's video download manager (RenritecVideoDownloadManagerImpl), written from its callers.
 * Code outside the Koin graph (the notification bitmap preloader) reaches the one instance through
 * getInstance.
 */
interface RenritecVideoDownloadManager {

    /**
     * The stored download with its saved metadata, or null when this video has none.
     */
    suspend fun getDownloadContentMetadata(videoId: String): DownloadContentWithMetaData?

    /**
     * The downloads the manager holds, in every state (the description's download check counts them).
     */
    fun downloads(): Flow<List<PlayerDownloadContent>>

    companion object {
        /**
         * The manager the app's Koin graph holds; throws when Koin has not started or binds none.
         */
        fun getInstance(): RenritecVideoDownloadManager = GlobalContext.get().get()
    }
}
