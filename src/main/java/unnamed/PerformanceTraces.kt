package unnamed

import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

/** Named performance traces: start() opens one, stop() closes the one open under that name. */
object PerformanceTraces {
    private val traces = ConcurrentHashMap<String, Trace>()

    @JvmStatic
    fun start(name: String) {
        val trace = Trace.create(name)
        trace.start()
        traces[name] = trace
    }

    @JvmStatic
    fun stop(name: String) {
        traces.remove(name)?.stop()
    }
}
