package ru.renritec.app.manager.recommends

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecommendationReceiverTest {

    @Test
    fun bootOnANewGenerationLauncherSchedulesNoLegacyUpdate() {
        val context = RuntimeEnvironment.getApplication()
        RecommendationReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
    }
}
