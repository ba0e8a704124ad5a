/*
 * Supplies constructors for a function class: one constructor created with false for plain kinds,
 * one created with true for suspend kinds, and none for any other kind.
 */
package unnamed;

import java.util.List;

public final class ItemResolver extends LazyMemberScopeBase
{
    @Override
    public final List computeConstructors() {
        final FunctionClassInfo clazz = (FunctionClassInfo)this.classDescriptor;
        final FunctionKind g = clazz.kind;
        // Kinds are compared by equality against the two singletons; anything else falls through
        // to the empty list.
        if (LangUtils.areEqual(g, PlainFunctionKind.INSTANCE)) {
            return DelayHelper2.listOf(UiHelpers2.createConstructor(clazz, false));
        }
        if (LangUtils.areEqual(g, SuspendFunctionKind.INSTANCE)) {
            return DelayHelper2.listOf(UiHelpers2.createConstructor(clazz, true));
        }
        return EmptyLists.INSTANCE;
    }

    public ItemResolver(final ScopeStorage storage, final HostContainer container) {
        super(storage, container);
    }
}
