/*
 * Starts Koin with only a ResourcesProvider and calls upsertWatchNext for one video. It then reads
 * back the single insert recorded by Robolectric's shadow content resolver and checks the row's
 * columns.
 */
package ru.renritec.app.utils

import android.media.tv.TvContract.WatchNextPrograms
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.model.homescreen.TvMediaMetadata
import ru.renritec.core.ResourcesProvider

/** A video being watched goes into the TV provider's watch-next row as a program to continue. */
@RunWith(RobolectricTestRunner::class)
class TvLauncherUtilsTest {

    /**
     * Closes the global Koin context so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startedVideoIsPublishedToContinueInWatchNext() {
        val app = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single { ResourcesProvider.create(app) } }) }
        // The 5_000 here is the playback position the row is expected to carry.
        val video = TvMediaMetadata("a1b2", "Night tram", "Author", 60_000L, 5_000L, null, "", 0, 0)

        val id = TvLauncherUtils.upsertWatchNext(app, video)

        // With no earlier row in the provider, the upsert is expected to make exactly one insert;
        // single() fails otherwise.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(WatchNextPrograms.CONTENT_URI, insert.uri)
        val row = insert.contentValues
        assertEquals("a1b2", row.getAsString(WatchNextPrograms.COLUMN_CONTENT_ID))
        assertEquals(WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE, row.getAsInteger(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE))
        assertEquals(5_000, row.getAsInteger(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS))
        // The intent URI is the base from getWatchNextBaseUri followed by the content id.
        assertEquals(TvLauncherUtils.getWatchNextBaseUri() + "a1b2", row.getAsString(WatchNextPrograms.COLUMN_INTENT_URI))
        assertNotNull(id)
    }
}
