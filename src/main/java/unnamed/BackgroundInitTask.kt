package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import ru.renritec.rutubecore.application.RtApp

/**
 * Runs the registered init work off the main thread, then calls the callback on the main thread.
 */
class BackgroundInitTask(private val app: RtApp, private val callback: StartupTaskCallback) {

    fun execute() {
        val mainHandler = Handler(Looper.getMainLooper())
        executor.execute {
            for (work in work) work(app)
            mainHandler.post(callback)
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @JvmField
        val work = CopyOnWriteArrayList<(RtApp) -> Unit>()
    }
}
