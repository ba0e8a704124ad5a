package unnamed;

/**
 * Holder for a component that is created by the factory on start and released on release.
 */
public final class ComponentHolder2 implements a7b
{
    /**
     * The factory is invoked with o33.a on every start.
     */
    public final kotlin.jvm.functions.Function1 factory;

    public Action3 component;

    public ComponentHolder2(kotlin.jvm.functions.Function1 factory)
    {
        this.factory = factory;
    }

    @Override
    public final void start()
    {
        this.component = (Action3) this.factory.invoke(o33.a);
    }

    @Override
    public final void pause() { }

    @Override
    public final void release()
    {
        // Release runs at most once per component; the field is cleared afterwards, so a repeated
        // release does nothing.
        Action3 current = this.component;
        if (current != null)
        {
            current.release();
        }
        this.component = null;
    }
}
