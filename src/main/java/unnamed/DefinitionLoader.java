/*
 * Loads a list of module definitions into this loader's own LoaderContext, always with verbose set
 * to true. When the context logger's level allows INFO, it also times the load and logs how many
 * definitions the context holds afterwards.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.time.DurationUnit;

public final class DefinitionLoader {

    public final LoaderContext context = new LoaderContext();
    public final boolean verbose;

    public DefinitionLoader() {
        verbose = true;
    }

    public final void load(List moduleDefinitions) {
        LoaderContext ctx = context;
        LogLevel level = (LogLevel) ctx.logger.level;
        // Loading is timed and logged only when INFO logging is enabled
        if (level.compareTo(LogLevel.INFO) <= 0) {
            long now = SystemClock2.now();
            context.loadDefinitions(moduleDefinitions, verbose);
            long elapsed = TimeMark.elapsedSince(now);
            // This is the size of the whole definitions map after loading, so it also counts
            // entries that were present before this call.
            int count = ((ConcurrentHashMap) context.definitions.entries).size();
            Logger2 logger = context.logger;
            // The elapsed time is converted to whole microseconds and divided by 1000.0 to show
            // fractional milliseconds, for example 2500 µs is logged as 2.5 ms.
            logger.log(LogLevel.INFO, "Started " + count + " definitions in " + ((double) Dispatchers2.convert(elapsed, DurationUnit.MICROSECONDS) / 1000.0) + " ms");
        } else {
            context.loadDefinitions(moduleDefinitions, verbose);
        }
    }
}
