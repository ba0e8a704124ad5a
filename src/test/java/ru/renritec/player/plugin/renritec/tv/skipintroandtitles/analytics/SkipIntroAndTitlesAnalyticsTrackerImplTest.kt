/*
 * Builds a Koin graph from the start module, the watermarker and skip modules, and a local module
 * that supplies a network executor, a do-nothing old analytics manager, an AnalyticsManager whose
 * only platform records every event, and a playlist store. The test then takes the tracker from
 * that graph. It reports titles-button shows for the same video twice and an intro show, waiting
 * on recorded event names because the events arrive asynchronously. Only event class names are
 * compared.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.multiplatform.shared.skipintroandtitles.Annotation
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType
import ru.renritec.multiplatform.shared.skipintroandtitles.OnClick
import ru.renritec.multiplatform.shared.skipintroandtitles.Params
import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.di.skipIntroAndTitlesModule
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The TV skip intro/titles buttons' analytics, the tracker `skipIntroAndTitlesModule` binds over the start's graph (the
 * analytics managers and playlist store as the TV player module, out of the build, adds them): a titles button whose
 * annotation switches video is reported once as "next episode", not as "skip titles", each show reported once a video.
 */
@RunWith(RobolectricTestRunner::class)
class SkipIntroAndTitlesAnalyticsTrackerImplTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // startKoin throws if a graph is already running, so every test must stop the one it
        // started.
        stopKoin()
    }

    /**
     * Each call decodes a new minimal, non-adult video with video_id "v1", so "the same video"
     * here means the same id, not the same object. The cast throws if the serializer picks another
     * PlayOptions subtype.
     */
    private fun video() = Json { ignoreUnknownKeys = true }.decodeFromString(
        PlayOptionsSerializer,
        """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"v1",
        "description":"","live_streams":{},"thumbnail_url":"","title":"Episode",
        "video_balancer":{"m3u8":""},"captions":[],"stats":[]}""",
    ) as PlayOptions.Video

    @Test
    fun aTitlesButtonThatSwitchesVideoIsShownOnceAsNextEpisode() {
        // The platform appends from whatever thread the manager tracks on while the test thread
        // reads, so a copy-on-write list is used.
        val tracked = CopyOnWriteArrayList<AnalyticsEvent>()
        val koin = startKoin {
            androidContext(context)
            modules(
                appStartModule, getTvPlayerWatermarkerModule("key", 1L), skipIntroAndTitlesModule,
                module {
                    // no request is made: the playlist store's sign-in manager needs the executor of the app's endpoint
                    single { RtNetworkExecutor(context, Endpoint("127.0.0.1:1", "api/", SCHEME.HTTP)) }
                    // The old manager interface is answered with no-ops and empty ids, so any
                    // old-style events are dropped and only the new manager's platform records
                    // events.
                    single<IAnalyticsManager> {
                        object : IAnalyticsManager {
                            override fun sendEvent(event: ru.renritec.analytics.old.core.model.events.AnalyticsEvent, params: MutableMap<String, String>) = Unit
                            override fun sendEvent(eventName: String, from: String?, parameters: Map<String, String>?) = Unit
                            override fun sendAEvent(event: ru.renritec.analytics.old.core.model.AEvent) = Unit
                            override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
                            override val installIdString = ""
                            override val userIdString = ""
                        }
                    }
                    single {
                        AnalyticsManager(listOf(object : AnalyticsPlatform {
                            override fun initPlatform() = Unit
                            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
                            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
                        }))
                    }
                    // The four get() calls resolve from the modules listed here. The list passed
                    // last is empty.
                    single<PlaylistStore> { PlaylistStoreFactory(get(), get(), get(), get(), emptyList()).create() }
                },
            )
        }.koin
        val tracker = koin.get<SkipIntroAndTitlesAnalyticsTracker>()
        // The SWITCH_VIDEO click strategy with target "v2" is what makes this titles annotation a
        // next-episode button.
        val next = Annotation("a1", AnnotationType.SKIP_TITLES, "b1", null,
            Params("Next", null, OnClick(Strategy.SWITCH_VIDEO, null, null, null, null, null, null, "v2"), null))

        // Takes a snapshot of the recorded class names. simpleName is nullable, hence the !! in
        // the final filter.
        fun names() = synchronized(tracked) { tracked.map { it::class.simpleName } }
        // Gives up silently after 10 s. A missing event then shows up as a failure of the final
        // assertion.
        fun waitFor(name: String) {
            val deadline = System.currentTimeMillis() + 10_000
            while (name !in names() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        }
        tracker.trackButtonShow(AnnotationType.SKIP_TITLES, video(), listOf(next))
        waitFor("NextEpisodeButtonShowEvent")
        // shown again in the same video, then the intro button, whose show is reported as it comes
        tracker.trackButtonShow(AnnotationType.SKIP_TITLES, video(), listOf(next))
        // The test relies on events arriving in order. Once the intro event appears, the repeated
        // titles show has had its chance to report.
        tracker.trackButtonShow(AnnotationType.SKIP_INTRO, video(), emptyList())
        waitFor("ShowSkipIntroButtonEvent")

        // Among the names containing Titles or Episode, exactly one ShowSeeTitlesButtonEvent and
        // then one NextEpisodeButtonShowEvent may appear across both titles shows. The second show
        // in the same video must add neither.
        assertEquals(
            listOf("ShowSeeTitlesButtonEvent", "NextEpisodeButtonShowEvent"),
            names().filter { "Titles" in it!! || "Episode" in it },
        )
    }
}
