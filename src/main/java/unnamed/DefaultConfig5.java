/*
 * Holds one composable lambda, built once at class load, around ContentLambdas.DEFAULT_CONTENT.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultConfig5 {
    public static final ComposableLambdaImpl DEFAULT = new ComposableLambdaImpl(-1131826196, false, ContentLambdas.DEFAULT_CONTENT);
}
