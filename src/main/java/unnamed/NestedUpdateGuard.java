package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Forms a chain of guards, one per level of nested updateData, each tied to its data store.
 * updateData walks from this guard up through its parents and throws an IllegalState error if any
 * level already works on the same store instance. The same object also acts as a coroutine context
 * element under a fixed key, so the chain can travel with the coroutine context.
 */
public final class NestedUpdateGuard implements EventItem {
    public final NestedUpdateGuard parent;
    public final RemoteRepository data;

    public NestedUpdateGuard(final NestedUpdateGuard parent, final RemoteRepository data) {
        this.parent = parent;
        this.data = data;
    }

    public final void updateData(final RemoteRepository sDataStore) {
        // The comparison is by reference, so only the same store instance triggers the error; two
        // distinct but equal stores pass. For example, with chain A(s1) to parent B(s2),
        // updateData(s2) on A passes A, then fails at B.
        if (this.data == sDataStore) {
            final String message = "Calling updateData inside updateData on the same DataStore instance is not supported\n" +
                    "since updates made in the parent updateData call will not be visible to the nested\n" +
                    "updateData call. See https://issuetracker.google.com/issues/241760537 for details.";
            MultiAdapter.throwIllegalStateMessage(message);
        } else {
            final NestedUpdateGuard parent = this.parent;
            // A null parent ends the walk at the outermost guard, and the store is then allowed.
            if (parent != null) {
                parent.updateData(sDataStore);
            }
        }
    }

    @Override
    public final Object fold(final Object initial, final SuspendFunction2 operation) {
        // As a single element, folding applies the operation once to the initial value and this
        // guard.
        return operation.invoke(initial, this);
    }

    @Override
    public final EventItem get(final ContextKey key) {
        return ComposeUtils2.getContextElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return CellInfoEncoder.Kind5;
    }

    @Override
    public final CoroutineContext minusKey(final ContextKey key) {
        return ComposeUtils2.minusElement(this, key);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        return ComposeUtils2.foldContext(this, context);
    }
}
