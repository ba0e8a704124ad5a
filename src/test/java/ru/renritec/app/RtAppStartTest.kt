package ru.renritec.app

import android.content.Context
import android.media.tv.TvContract
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import apiserver.ApiServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.renritec.tv.feature.recommendations.RecomsUpdateWorker
import ru.renritec.tv.feature.recommendations.RecomsUpdateWorkerTest
import unnamed.AdSdkHolder
import com.google.gson.Gson
import ru.renritec.common.downloadedvideos.api.DownloadedVideosStateHolder
import ru.renritec.common.experiments.core.ExperimentsHolderFactory
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationManager
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.authorization.captcha.CaptchaGenerator
import ru.renritec.multiplatform.shared.favoriteplaylists.domain.FavoritePlaylistsRepository
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.ContentStartPositionProvider
import ru.renritec.multiplatform.thememode.ThemeModeDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import unnamed.DependencyContext
import unnamed.RecommendationsUpdater

@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class)
class RtAppStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}],
               "channels":[{"id":"10","name":"Forest Channel"}],
               "comments":[{"id":"c1","video_id":"v1","user_id":"7","text":"First","created_ts":"2026-03-02T09:00:00Z"}],
               "videos":[
                 {"id":"v1","title":"Forest walk","content_type":"FILM","duration":"312","thumbnail_url":"http://img/v1.jpg","channel_id":"10"},
                 {"id":"v2","title":"No picture","duration":"40"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FEED_PATH to ""))
        server.stop()
        stopKoin()
    }

    // The app starts once a process, so this one test also runs the daily work it schedules.
    @Test
    fun applicationStartsAndSchedulesTheDailyRecommendationsUpdate() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        assertTrue(context is RtApp)
        // onCreate in the main process started the dependency container and, on the main thread,
        // the ad SDK and the daily recommendations work.
        assertNotNull(DependencyContext.container)
        assertNotNull(org.koin.core.context.GlobalContext.get().get<ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository>())
        assertTrue(AdSdkHolder.instance!!.isStarted)
        val daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork("tv_recoms_daily_update").get()
        assertEquals(1, daily.size)

        // The daily worker loads the recommendations feed (its path a remote config value) from the API server
        // stand-in and publishes it on the home screen; the start's own refresh is over first.
        GlobalContext.get().get<RecommendationsUpdater>().refreshJob?.join()
        val tv = Robolectric.setupContentProvider(RecomsUpdateWorkerTest.TvProvider::class.java, TvContract.AUTHORITY)
        tv.existing += arrayOf<Any>(7L, "renritec_recommendations", 1)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FEED_PATH to server.baseUrl + "v2/video/recommendation/main"))
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() },
        )
        assertEquals(ListenableWorker.Result.success(), RecomsUpdateWorker(context, params).doWork())
        // "v2" has no picture and is left out.
        assertEquals(listOf("v1"), tv.programs.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_CONTENT_ID) })
        assertEquals("Forest walk", tv.programs[0].getAsString(TvContract.PreviewPrograms.COLUMN_TITLE))

        // The modules the start now loads give their entry classes (AppPrefs not: its settings store is made once a process).
        val koin = GlobalContext.get()
        listOf(
            AppVersionProvider::class, NewStatManager::class, DownloadedVideosStateHolder::class, ContentStartPositionProvider::class,
            ExperimentsHolderFactory::class, ThemeModeDelegate::class, CaptchaGenerator::class, NetworkErrorMessageResolver::class, Gson::class,
            AppNavigator::class, UploadVideoNotificationManager::class, ru.renritec.main.feature.videouploader.api.UploadVideoConfigProvider::class, RtNetworkExecutor::class, FavoritePlaylistsRepository::class,
            ru.renritec.player.mediasupportprovider.MediaSupportProvider::class, ru.renritec.startup.RemoteConfigManager::class,
            unnamed.AuthStateProvider::class, ru.renritec.rutubecore.manager.push.PushService::class,
            ru.renritec.rutubecore.manager.auth.AuthorizationManager::class, ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager::class,
            ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger::class, ru.renritec.rutubecore.manager.push.PushManager::class,
            ru.renritec.app.manager.analytics.AnalyticsProviderImpl::class, ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager::class,
        ).forEach { assertNotNull(it.simpleName, koin.get<Any>(it)) }
        // The device's performance group is recognised once and kept in the recogniser's storage.
        val performanceGroup = koin.get<ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceRecognizer>().getPerformanceGroup()
        assertEquals(performanceGroup, koin.get<ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceStorage>().getDevicePerformanceGroup())
        assertNotNull(koin.get<ru.renritec.mainbottomsheet.manager.SubmenuManager>())
        // The comments repository reads a video's comments from the API host, a setting read when the network module starts.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        assertEquals(listOf("First"), koin.get<CommentsRepository>().getComments("v1").getOrThrow().results.map { it.text })
        // The player's play options provider of the start asks the API host for a video's options (as TvPlayerModule builds it).
        val options = koin.get<ru.renritec.player.playoptionsprovider.PlayOptionsProvider>().get("v1", "")
        assertEquals("Forest walk", (options as ru.renritec.player.playoptionsprovider.PlayOptions.Video).title)
        assertEquals("Forest Channel", options.author.name)
        // The player's video info provider of the start reads a video's info from the API host.
        val info = koin.get<ru.renritec.player.playinfoprovider.PlayInfoProvider>().get("v1", "")
        assertEquals("Forest walk", (info as ru.renritec.player.playinfoprovider.PlayInfo.Success).title)
        // An unknown video (404) is a failure, but not a denied access (only 401 and 403 are).
        val missing = koin.get<ru.renritec.player.playinfoprovider.PlayInfoProvider>().get("nope", "")
        assertEquals(false, (missing as ru.renritec.player.playinfoprovider.PlayInfo.Failed).isAccessDenied)
        // The player's stat sender of the start sends a video stat's filled URL template to the API host.
        val stat = ru.renritec.player.analytics.options.based.core.models.Stat.VideoStat(
            "start", null, null, null, null, videoId = "v1", method = "GET", urlTemplate = "${server.baseUrl}ads/track/stat/start?vid={{video_id}}",
        )
        koin.get<ru.renritec.common.optionsanalytics.common.senders.DefaultStatSender>().send(stat, mapOf("video_id" to "v1"))
        assertEquals(listOf("stat/start?vid=v1"), server.adTrackingHits.toList())
        // The player's API stats go to the analytics manager (as appAnalyticsModule builds it, with its AppMetrica platform).
        val apiStat = ru.renritec.player.analytics.options.based.core.models.Stat.VideoStatApi("start", null, null, null, null, videoId = "v1", publicName = "player_start")
        assertTrue(koin.get<ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory>().createSender(apiStat)
            is ru.renritec.common.optionsanalytics.common.senders.AppmeticaStatSender)
        assertEquals(ru.renritec.rutubeapi.manager.prefs.SharedPrefs.getInstance(context).installUUID,
            koin.get<ru.renritec.analytics.old.core.manager.IAnalyticsManager>().installIdString)
        // The start switched the analytics manager's AppMetrica platform on: an event reaches it.
        koin.get<ru.renritec.analytics.old.core.manager.IAnalyticsManager>().sendEvent("start_check")
        val deadline = System.currentTimeMillis() + 5_000
        while ("start_check" !in io.appmetrica.analytics.AppMetrica.reportedEvents && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("start_check" in io.appmetrica.analytics.AppMetrica.reportedEvents)
    }

    private companion object {
        const val FEED_PATH = "TVANDROID_RECOMMENDATION_FEED_PATH"
    }
}
