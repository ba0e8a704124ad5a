/*
 * Holds captured arguments for ComposeNavigationContent and replays them when invoked with a
 * composer and an Integer. Each call passes the stored state, label, modifier, options and five
 * slots unchanged. It also passes a changed mask from updateChanged and the stored flags.
 */
package unnamed;

public final class ComposableContentInvoker implements SuspendFunction2 {
    public final ActivityNavigationHolder state;
    public final String label;
    public final Combinable composer;
    public final ContentOptions options;
    public final OneArgFunction contentSlot;
    public final OneArgFunction headerSlot;
    public final OneArgFunction footerSlot;
    public final OneArgFunction actionSlot;
    public final OneArgFunction extraSlot;
    public final short flags;

    public ComposableContentInvoker(ActivityNavigationHolder state, String label, Combinable combinable, ContentOptions options, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2, OneArgFunction oneArgFunction3, OneArgFunction oneArgFunction4, OneArgFunction oneArgFunction5, int i, int i2) {
        this.state = state;
        this.label = label;
        this.composer = combinable;
        this.options = options;
        this.contentSlot = oneArgFunction;
        this.headerSlot = oneArgFunction2;
        this.footerSlot = oneArgFunction3;
        this.actionSlot = oneArgFunction4;
        this.extraSlot = oneArgFunction5;
        // Only the last int argument is kept, narrowed to a short, so values above 32767 wrap.
        this.flags = (short) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 innerComposer = (Composer2) obj;
        ((Integer) obj2).getClass();
        int changed = ComposeFlags.updateChanged(115015681);
        ComposableHelpers.ComposeNavigationContent(this.state, this.label, this.composer, this.options, this.contentSlot, this.headerSlot, this.footerSlot, this.actionSlot, this.extraSlot, innerComposer, changed, this.flags);
        return zff.a;
    }
}
