/*
 * Checks which quality QualityManager picks from the available list against the quality saved in
 * the player's shared preferences. It picks AUTO while nothing is saved, and otherwise the highest
 * quality not above the saved one.
 */
package ru.renritec.rutubeplayer.quality

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

@RunWith(RobolectricTestRunner::class)
class QualityManagerTest {

    /**
     * Width is derived from height with integer division: 1080 gives 1920, and 360 gives 640.
     */
    private fun quality(bitrate: Int, height: Int, index: Int) = RtVideoQuality(bitrate, height, height * 16 / 9, index, false)

    @Test
    fun savedPreferenceSelectsTheClosestQualityNotAboveIt() {
        val context = RuntimeEnvironment.getApplication()
        // Heights come out of order and AUTO is in the list, so the expected pick depends on
        // height, not on position in the list.
        val available = listOf(quality(3000, 1080, 2), quality(500, 360, 0), quality(1500, 720, 1), RtVideoQuality.AUTO)
        val info = RtQualitiesInfo(available, selectedIndex = 0)
        val manager = QualityManager.create(context)

        // Nothing saved: the preference is auto.
        assertEquals(RtVideoQuality.AUTO, manager.getQuality(info))

        // Saves a 480-pixel quality as Gson JSON under the preference key QualityManager reads.
        // 480 lies between 360 and 720, so the pick is 360.
        context.getSharedPreferences("renritec_player_shared_prefs", Context.MODE_PRIVATE).edit()
            .putString("prefs_video_quality", Gson().toJson(quality(1000, 480, 5))).commit()
        assertEquals(360, manager.getQuality(info).heightPixel)
    }
}
