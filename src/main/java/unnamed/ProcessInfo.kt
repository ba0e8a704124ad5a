/*
 * Answers whether the current process is the application's main process by comparing the package
 * name with the process name. A cache field and a lock are there for callers to hold the answer.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** Whether the current process is the application's main process; the answer is cached by callers. */
object ProcessInfo {
    /**
     * Null until something stores an answer. isMainProcess neither reads nor writes it, and
     * volatile makes a stored value visible across threads.
     */
    @JvmStatic
    @Volatile
    var isMainProcessCache: Boolean? = null

    @JvmField
    val lock = Any()

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = context.packageName == processName(context)

    private fun processName(context: Context): String? {
        // API 28 and later ask Application directly. Older versions scan the running processes for
        // this pid, and no match gives null, which isMainProcess reports as false.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
