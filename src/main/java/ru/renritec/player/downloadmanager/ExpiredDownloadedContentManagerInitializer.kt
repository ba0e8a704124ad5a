/*
 * Builds, once per process, the manager that finds and deletes expired downloaded videos and
 * playlists, and hands it out as a Deferred. initialize starts an async job in the caller's scope
 * and stores it. That job builds the settings repository, the player download manager, the
 * metadata repositories and the use cases, then passes them to the manager. instance returns the
 * stored Deferred, so callers must call initialize first and then await instance to get the
 * manager. initialize returns without waiting for the construction to finish.
 */
package ru.renritec.player.downloadmanager

import android.app.Activity
import android.app.Application
import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.downloadmanager.data.DownloadSettingsRepository
import ru.renritec.player.downloadmanager.data.ImageSaverMetadataRepository
import ru.renritec.player.downloadmanager.data.PlaylistMetadataRepositoryImpl
import ru.renritec.player.downloadmanager.data.VideoMetadataRepositoryImpl
import ru.renritec.player.downloadmanager.domain.DeleteExpiredDownloadContentsUseCase
import ru.renritec.player.downloadmanager.domain.GetDataPersistenceTimeUseCase
import ru.renritec.player.downloadmanager.domain.GetExpiredDownloadContentsUseCase
import ru.renritec.player.downloadmanager.domain.GetHoursToFirstExpireOfDownloadedContentUseCase
import ru.renritec.player.downloadmanager.domain.GetPlaylistDataPersistenceTimeUseCase
import ru.renritec.player.downloadmanager.domain.image.DeleteImageUseCase
import ru.renritec.player.downloadmanager.local.DownloadedMetadataDatabase
import ru.renritec.player.downloadmanager.utils.ExpiredDownloadedContentManager
import ru.renritec.player.downloadmanager.utils.PlayerDownloadManagerInitializer

internal object ExpiredDownloadedContentManagerInitializer {

    /**
     * Null until the first initialize call; once set it is never cleared, and it also serves as
     * the guard that turns later initialize calls into no-ops.
     */
    private var instanceInternal: Deferred<ExpiredDownloadedContentManager>? = null

    /**
     * error() throws IllegalStateException if this is read before initialize. After that, every
     * read returns the same Deferred, so all awaiters share one manager instance.
     */
    internal val instance: Deferred<ExpiredDownloadedContentManager> get() = instanceInternal ?: error(
        "Illegal state exception. instance must be invoke after initialize"
    )

    fun initialize(
        coroutineScope: CoroutineScope,
        appContext: Context,
        settingsProvider: SettingsProvider,
        notificationDestinationUrl: String,
        notificationDestinationActivityClass: Class<out Activity>,
        renritecHostProvider: RenritecHostProvider,
        localStorage: DownloadedMetadataDatabase?,
        featureProvider: FeatureProvider,
        downloadedVideoPlayingProvider: () -> String,
        maxParallelDownloadsCount: Int,
    ) {
        // Later calls return at once even if they pass different arguments, so the arguments of
        // the first call decide the whole dependency graph.
        if (instanceInternal != null) return
        // The job runs in the caller's scope, so cancelling that scope before the block finishes
        // makes every await of instance throw. An exception while building is likewise rethrown to
        // each awaiter.
        instanceInternal = coroutineScope.async {
            // The data store is supplied as a lambda, so DownloadSettingsRepository decides when
            // it is created; it is built from the application context cast to Application.
            val downloadSettingsRepository = DownloadSettingsRepository(
                scope = coroutineScope,
                context = appContext,
                preferencesDataStoreProvider = { PreferencesDataStore.create(appContext.applicationContext as Application) },
            )
            // This single playerDownloadManager is passed to both the expired-content lookup and
            // the deletion use case, so finding and removing downloads act on the same manager.
            val playerDownloadManager = PlayerDownloadManagerInitializer.getOrCreate(
                appContext = appContext,
                notificationDestinationUrl = notificationDestinationUrl,
                notificationDestinationActivityClass = notificationDestinationActivityClass,
                maxParallelDownloadsCount = maxParallelDownloadsCount,
                downloadSettingsRepository = downloadSettingsRepository,
                renritecHostProvider = renritecHostProvider
            )
            val videoMetadataRepository = VideoMetadataRepositoryImpl.getOrCreate(coroutineScope, null)
            val playlistMetadataRepository = PlaylistMetadataRepositoryImpl.getOrCreate(coroutineScope, null)
            // Both persistence-time use cases are built once and shared by the expiry lookup and
            // the hours-to-first-expiry calculation, so both read retention times from the same
            // featureProvider.
            val getDataPersistenceTimeUseCase = GetDataPersistenceTimeUseCase(featureProvider)
            val getPlaylistDataPersistenceTimeUseCase = GetPlaylistDataPersistenceTimeUseCase(featureProvider)
            // downloadedVideoPlayingProvider is passed on as a function rather than as a value, so
            // the string it returns is not fixed at initialization.
            val getExpiredDownloadContentsUseCase = GetExpiredDownloadContentsUseCase(
                videoMetadataRepository = videoMetadataRepository,
                playlistMetadataRepository = playlistMetadataRepository,
                playerDownloadManager = playerDownloadManager,
                getDataPersistenceTimeUseCase = getDataPersistenceTimeUseCase,
                getPlaylistDataPersistenceTimeUseCase = getPlaylistDataPersistenceTimeUseCase,
                downloadedVideoPlayingProvider = downloadedVideoPlayingProvider,
            )
            // Deleting an expired item also goes through the image repository, which getOrCreate
            // returns as a cached instance when one already exists.
            val deleteImageUseCase = DeleteImageUseCase(ImageSaverMetadataRepository.getOrCreate(appContext))
            val deleteExpiredDownloadContentsUseCase = DeleteExpiredDownloadContentsUseCase(
                videoMetadataRepository = videoMetadataRepository,
                playlistMetadataRepository = playlistMetadataRepository,
                deleteImageUseCase = deleteImageUseCase,
                playerDownloadManager = playerDownloadManager,
            )
            val getHoursToFirstExpireOfDownloadedContentUseCase = GetHoursToFirstExpireOfDownloadedContentUseCase(
                videoMetadataRepository = videoMetadataRepository,
                playlistMetadataRepository = playlistMetadataRepository,
                getDataPersistenceTimeUseCase = getDataPersistenceTimeUseCase,
                getPlaylistDataPersistenceTimeUseCase = getPlaylistDataPersistenceTimeUseCase,
            )
            // As the last expression of the async block, this manager becomes the Deferred's
            // result.
            ExpiredDownloadedContentManager(
                coroutineScope = coroutineScope,
                context = appContext,
                getExpiredDownloadContentsUseCase = getExpiredDownloadContentsUseCase,
                getHoursToFirstExpireOfDownloadedContentUseCase = getHoursToFirstExpireOfDownloadedContentUseCase,
                deleteExpiredDownloadContentsUseCase = deleteExpiredDownloadContentsUseCase,
            )
        }
    }

}
