/*
 * Creates composable lambda wrappers with fixed keys when the class is first loaded. The spare
 * block is wrapped but the result is discarded; only the headline, body and caption wrappers are
 * stored.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TextStyles {
    public static final ComposableLambdaImpl headlineStyle;
    public static final ComposableLambdaImpl bodyStyle;
    public static final ComposableLambdaImpl captionStyle;

    static {
        new ComposableLambdaImpl(-39202156, false, StyleBlocks.spare);
        headlineStyle = new ComposableLambdaImpl(1582488484, false, StyleBlocks.headline);
        bodyStyle = new ComposableLambdaImpl(414328099, false, StyleBlocks.body);
        captionStyle = new ComposableLambdaImpl(-1514016380, false, StyleBlocks.caption);
    }
}
