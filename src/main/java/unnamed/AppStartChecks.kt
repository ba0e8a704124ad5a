package unnamed

import android.app.Application
import android.content.Context
import android.os.Process

/**
 * Whether this process may run the application's start work: only the main process (the one
 * named like the package) does. The answer is cached by the caller in cachedShouldInitialize.
 */
object AppStartChecks {
    @JvmStatic
    @Volatile
    var cachedShouldInitialize: Boolean? = null

    @JvmField
    val shouldInitializeLock = Any()

    @JvmStatic
    fun shouldInitialize(context: Context): Boolean = ProcessInfo.isMainProcess(context)

    @JvmStatic
    fun <T> singleItemList(item: T): List<T> = java.util.Collections.singletonList(item)

    @JvmStatic
    fun <T> arrayListOf(items: Array<T>): ArrayList<T> = arrayListOf(*items)
}
