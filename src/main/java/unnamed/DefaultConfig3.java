/*
 * Holds one shared ComposableLambdaImpl built from a fixed key, false and LambdaOperation.DEFAULT.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultConfig3 {

    public static final ComposableLambdaImpl CONFIG = new ComposableLambdaImpl(
            641200809, false, LambdaOperation.DEFAULT
    );
}
