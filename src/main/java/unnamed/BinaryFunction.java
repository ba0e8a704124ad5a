package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function: the Kotlin runtime's Function2. */
public interface BinaryFunction extends Function2 {
}
