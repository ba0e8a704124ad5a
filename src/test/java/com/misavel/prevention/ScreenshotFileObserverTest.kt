/*
 * Calls onEvent directly with file events and counts how often the screenshot action runs: a
 * MODIFY event leaves the count at 0, while a CREATE event raises it to 1.
 */
package com.misavel.prevention

import android.os.FileObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.NoArgAction

@RunWith(RobolectricTestRunner::class)
class ScreenshotFileObserverTest {
    @Test
    fun reportsScreenshotOnlyWhenAFileIsCreated() {
        var screenshots = 0
        val observer = ScreenshotFileObserver(NoArgAction { screenshots++ }, "/sdcard/Pictures/Screenshots")

        observer.onEvent(FileObserver.MODIFY, "a.png")
        assertEquals(0, screenshots)

        observer.onEvent(FileObserver.CREATE, "b.png")
        assertEquals(1, screenshots)
    }
}
