/*
 * Points the start's graph at a local ApiServer through the renritec_host preference, resolves
 * SkipIntroAndTitlesRepository from it, and compares the mapped annotations with the seeded JSON.
 * The server records the query string of each annotations request in annotationQueries, which is
 * how the test sees the use count the repository sends. tearDown stops the server and Koin.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.appStartModule

/**
 * The start's repository loads a video's skip intro annotations from the API server and maps them to the player's
 * models; the feature use count it keeps goes with the next request.
 */
@RunWith(RobolectricTestRunner::class)
class SkipIntroAndTitlesFromStartTest {

    /**
     * The seed has channel 10 and video v1 with one skip_intro button annotation; its show,
     * on_click and progress params are the ones expected in Show, OnClick and Progress below.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [{"id": "v1", "title": "Episode", "channel_id": "10",
                "annotations": [{"annotation_id": "a1", "annotation_type": "skip_intro", "activity_id": "b1", "activity_type": "button",
                  "params": {"text": "Skip intro", "show": {"strategy": "hide", "start_position_ms": 1000, "end_position_ms": 60000},
                    "on_click": {"strategy": "seek_exactly", "target_position_ms": 61000},
                    "progress": {"strategy": "auto_trigger", "duration_ms": 5000}}}]}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun annotationsComeFromTheServerWithTheUseCount() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        // No extra module is added, so the repository reaches the server only through the host
        // preference written above.
        val repository = startKoin { androidContext(context); modules(appStartModule) }.koin.get<SkipIntroAndTitlesRepository>()

        // The 10 is sent as author_id, as the recorded query shows.
        val annotations = repository.getSkipIntroAndTitlesAnnotations("v1", 10).getOrThrow()
        // activity_type "button" ends up as null in the fourth field, and each on_click field
        // absent from the JSON is null.
        assertEquals(
            listOf(
                Annotation(
                    "a1", AnnotationType.SKIP_INTRO, "b1", null,
                    Params(
                        "Skip intro", Show(Strategy.HIDE, 1000, 60000),
                        OnClick(Strategy.SEEK_EXACTLY, 61000, null, null, null, null, null, null),
                        Progress(Strategy.AUTO_TRIGGER, 5000),
                    ),
                )
            ),
            annotations,
        )
        // The first request carries featureUseCount=0, with the count before the author id.
        assertEquals("featureUseCount=0&author_id=10", server.annotationQueries.last())

        // The raised count may reach requests only after this call returns, so the loop below
        // repeats the request every 200 ms for up to 20 s until the server sees featureUseCount=1.
        repository.increaseFeatureUseCount()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            repository.getSkipIntroAndTitlesAnnotations("v1", 10)
            if (server.annotationQueries.last() == "featureUseCount=1&author_id=10") break
            Thread.sleep(200)
        }
        // This fails if the 20 s passed without a request carrying the raised count.
        assertEquals("featureUseCount=1&author_id=10", server.annotationQueries.last())
    }
}
