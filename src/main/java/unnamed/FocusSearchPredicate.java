/*
 * Invoked with a BeyondBoundsScope, it returns TRUE when the active focus target no longer matches
 * the one captured before the search. Otherwise it runs v00.h0 on the captured root, rectangle,
 * direction and callback and returns that result. The only non-boolean outcome is null, returned
 * when v00.h0 yields false while the scope still has more content.
 */
package unnamed;

public final class FocusSearchPredicate extends LambdaBase implements OneArgFunction {
    final FocusNode activeNodeBeforeSearch;
    final FocusNode searchRoot;
    final FloatRect focusedItem;
    final int direction;
    final OneArgFunction onFound;

    public FocusSearchPredicate(
            FocusNode activeNodeBeforeSearch,
            FocusNode searchRoot,
            FloatRect focusedItem,
            int direction,
            OneArgFunction onFound
    ) {
        super(1);
        this.activeNodeBeforeSearch = activeNodeBeforeSearch;
        this.searchRoot = searchRoot;
        this.focusedItem = focusedItem;
        this.direction = direction;
        this.onFound = onFound;
    }

    @Override
    public final Object invoke(Object focusNode) {
        BeyondBoundsScope scope = (BeyondBoundsScope) focusNode;

        // The focus moved elsewhere while searching, so the search ends.
        if (this.activeNodeBeforeSearch != ((FocusOwnerImpl) e0h.R(this.searchRoot)
                .getFocusOwner())
                .getActiveFocusTarget()) {
            return Boolean.TRUE;
        }

        boolean found = v00.h0(
                this.searchRoot,
                this.focusedItem,
                this.direction,
                this.onFound
        );

        // Once the scope has no more content, a false result is returned as FALSE.
        if (!found && scope.hasMoreContent()) {
            return null;
        }
        return Boolean.valueOf(found);
    }
}
