/*
 * Checks the manifest wiring of MobileSdkService and CallBroadcast. The first test resolves the
 * service intent through the package manager and shows that each onBind returns the same
 * MobileSdkBinder, which points back at the service. The second sends the phone-state broadcast
 * and finds it in CallBroadcast.events.
 */
package ru.fp.sdk.corext.manifest

import android.content.Intent
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.fp.sdk.corext.MobileSdkBinder

@RunWith(RobolectricTestRunner::class)
class MobileSdkServiceTest {

    @Test
    fun declaredServiceBindsToItsOwnBinder() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, MobileSdkService::class.java)
        // resolveService finds the service only if the merged manifest declares it.
        assertNotNull(context.packageManager.resolveService(intent, 0))

        val controller = Robolectric.buildService(MobileSdkService::class.java, intent).create()
        val service = controller.get()
        val binder = service.onBind(intent) as MobileSdkBinder
        assertSame(service, binder.service)
        // A second bind returns the same binder instance.
        assertSame(binder, service.onBind(intent))
        controller.destroy()
    }

    @Test
    fun phoneStateBroadcastReachesTheDeclaredReceiver() {
        // Clears the shared receiver state so only this broadcast is counted.
        CallBroadcast.listener.value = null
        CallBroadcast.events.value = emptyList()
        val context = RuntimeEnvironment.getApplication()

        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        // The broadcast is delivered on the main looper, so the looper is idled before events is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf(TelephonyManager.ACTION_PHONE_STATE_CHANGED), CallBroadcast.events.value.map { it.first.action })
    }
}
