package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function, as compiled suspend lambdas are: the Kotlin runtime's Function2. */
public interface SuspendFunction2 extends Function2 {
}
