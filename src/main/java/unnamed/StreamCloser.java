/*
 * Three-argument function that closes the current contour of the given AndroidPath, ignores the
 * size and layout direction, and returns Unit; CLOSER is one shared instance.
 */
package unnamed;

import kotlin.Unit;

public final class StreamCloser extends LambdaBase implements ThreeArgFunction {
    public static final StreamCloser CLOSER = new StreamCloser(3);

    public StreamCloser(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object path, Object size, Object layoutDirection) {
        androidx.compose.ui.graphics.AndroidPath p = (androidx.compose.ui.graphics.AndroidPath) path;
        p.getInternalPath().close();
        return Unit.INSTANCE;
    }
}
