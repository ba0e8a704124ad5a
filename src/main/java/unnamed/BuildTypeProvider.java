/*
 * Supplies the current build type and checks whether it is release or benchmark.
 */
package unnamed;

import ru.renritec.common.applicationconfig.BuildType;

public interface BuildTypeProvider
{
    BuildType get();
    
    default boolean isReleaseOrBenchmark() {
        return this.get() == BuildType.RELEASE || this.get() == BuildType.BENCHMARK;
    }
}
