/*
 * Wraps renderable content, always reports itself as active, and rebuilds a wrapper of the same
 * kind around new content.
 */
package unnamed;

public final class ActiveWrapper extends ContentWrapper {

    public ActiveWrapper(RenderableType renderable) {
        super(renderable);
    }

    @Override
    public final DelegatingWrapper2 createNew(RenderableType content) {
        return new ActiveWrapper(content);
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
