/*
 * Prepares CameraXManager with one configuration under Robolectric and checks that prepare reports
 * success, that the manager starts on the front camera with switching supported, and that
 * switchCamera then leaves the back camera selected.
 */
package ru.renritec.main.feature.videostreaming.camera

import android.os.Looper
import android.util.Range
import androidx.camera.video.Quality
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraXManagerTest {

    @Test
    fun prepareStartsOnFrontCameraAndSwitchFlipsIt() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        // Unconfined runs the launched block at once on the test thread until it first suspends,
        // and then resumes it on whatever thread delivers the result.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val manager = CameraXManager(RuntimeEnvironment.getApplication(), owner, scope) {}
        // Stays null if prepare has not returned by the check, so the assertion fails instead of
        // passing on a default value.
        var prepared: Boolean? = null

        scope.launch {
            prepared = manager.prepare(CameraXConfiguration(0, Quality.FHD, Range(30, 30), false))
        }
        // Runs all work queued on the main looper, which prepare needs before it can return and
        // set prepared.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, prepared)
        assertTrue(manager.state.value.isFrontCamera)
        assertTrue(manager.state.value.isCameraSwitchingSupported)

        manager.switchCamera()
        // The camera side is read only after the looper drains, because the switch finishes
        // through posted work.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.state.value.isFrontCamera)
    }
}
