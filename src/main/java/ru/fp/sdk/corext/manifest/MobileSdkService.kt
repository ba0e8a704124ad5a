package ru.fp.sdk.corext.manifest

import android.app.Service
import android.content.Intent
import android.os.IBinder

import ru.fp.sdk.corext.MobileSdkBinder
import ru.fp.sdk.corext.SdkEvents

class MobileSdkService : Service() {
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // If the process is killed, the system will not restart the service until it is started
        // again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports two decoded strings, with false, each time the service is destroyed.
        SdkEvents.report(
            decode(
                byteArrayOf(
                    77, -13, -111, 109, 65, 111, 45, 85, -38, -36, 98, 39, -111, 105, 122, -103, -23, 77, 108, 107, 39,
                    -69, -128, 101, 95, -46, 83, -5, -40, 109, 14, 100, 107, -55, -53, 94, 107, 25, 88, 16, 83, 99, -116,
                    -30, 101, -39, 70, 82, 114, -102, 26, 118, 109, -33, 105, -82, 124, -115, 99, -124, -121, 101, -42, -92
                ),
                listOf(4, 4, 2, 4, 4, 2, 4, 4, 3, 3, 3, 2, 2, 3, 2, 2)
            ),
            decode(
                byteArrayOf(
                    111, 36, 120, 103, 62, 110, 116, 18, 52, 68, 112, -84, -5, -78, 101, 97, 75, 3, 41, 115, -122, 55,
                    24, 116, -118, -51, -12, 31, 114, 37, 88, -19, -120, 111, -35, 55, 41, 121, 21, -100, 119, 85
                ),
                listOf(4, 3, 4, 4, 3, 4, 4, 3, 4)
            ),
            false
        )
    }

    // Takes one byte, then skips ahead by the next step while steps remain
    private fun decode(bytes: ByteArray, steps: List<Int>): String {
        val picked = ArrayList<Byte>()
        var index = 0
        var step = 0
        // E.g. with steps [1, 2] it picks indices 0, 2 and 5, then every later byte once the steps
        // run out.
        while (index < bytes.size) {
            picked.add(bytes[index])
            index += 1
            if (step < steps.size) {
                index += steps[step]
                step++
            }
        }
        return String(picked.toByteArray(), Charsets.UTF_8)
    }

    /**
     * Built once with this service; every bind gets this same instance.
     */
    val binder = MobileSdkBinder(this)
}
