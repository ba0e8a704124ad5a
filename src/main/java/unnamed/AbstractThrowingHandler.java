package unnamed;

import java.util.List;

/**
 * Every measurement method always throws IllegalStateException with message. All four are final,
 * so subclasses cannot supply real sizes. A null message fails with NullPointerException instead.
 */
public abstract class AbstractThrowingHandler implements FrameHandler {
    public final String message;

    public AbstractThrowingHandler(String message) {
        this.message = message;
    }

    @Override
    public final int minWidth(FrameContext frameContext, List<? extends Object> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minHeight(FrameContext frameContext, List<? extends Object> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxWidth(FrameContext frameContext, List<? extends Object> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxHeight(FrameContext frameContext, List<? extends Object> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
