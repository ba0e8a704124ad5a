/*
 * Tells whether the current process is the app's main process. It computes the answer once and
 * caches it for the life of the process, whatever context later calls pass.
 */
package ru.renritec.common.showcase.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

object ProcessUtils {
    @Volatile
    private var isMainProcessCached: Boolean? = null

    fun isMainProcess(context: Context): Boolean {
        // Double-checked locking: the volatile read skips the lock once a value is cached, and the
        // second read inside the lock stops two threads from both computing it.
        isMainProcessCached?.also { return it }

        synchronized(lock) {
            isMainProcessCached?.also { return it }

            val applicationContext = context.applicationContext
            val mainProcess = isMainProcessInternal(applicationContext)
            isMainProcessCached = mainProcess
            return mainProcess
        }
    }

    private fun isMainProcessInternal(applicationContext: Context): Boolean {
        val mainProcessName: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String? = Application.getProcessName()
            mainProcessName = processName
        } else {
            // Before API 28 the name is found by matching this process's pid among the running app
            // processes; if no entry matches, the name is null and the result is false.
            val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val myPid = android.os.Process.myPid()
            mainProcessName = activityManager?.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName
        }

        // Secondary processes are named with a colon suffix, such as package:service, so a name
        // without a colon counts as the main process.
        return mainProcessName != null && !mainProcessName.contains(":")
    }

    private val lock = Any()
}
