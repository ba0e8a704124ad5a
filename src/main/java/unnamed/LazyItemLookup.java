/*
 * Kind 0 finds the index of a key among the provider's items and returns -1 when the key is
 * absent. Any other kind takes an index, rejects it through failArgument when it lies outside [0,
 * itemCount), and launches an item-load coroutine in the state's scope, returning true. The
 * provider is fetched again on each call, so the count reflects the current items.
 */
package unnamed;

public final class LazyItemLookup implements OneArgFunction {
    final public byte kind;
    final public LazyStateHolder state;

    public LazyItemLookup(LazyStateHolder state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object key) {
        switch (kind) {
            case 0:
                var provider = (LazyItemProvider)state.itemsProvider.invoke();
                int itemCount = provider.itemCount();
                for (int i = 0; i < itemCount; i += 1) {
                    // A linear scan using equals; with duplicate keys, the first match wins.
                    if (provider.keyAt(i).equals(key))
                        return i;
                }
                return -1;
            default:
                int index = (int)key;
                LazyItemProvider itemsProvider = (LazyItemProvider)state.itemsProvider.invoke();
                if (index < 0 || index >= itemsProvider.itemCount())
                    Preconditions2.failArgument(StringBuildersKt.newBuilderWithIntAndStrings(index, "Can't scroll to index ", ", it is out of bounds [0, ").append(itemsProvider.itemCount()).append(')').toString());

                // launch does not wait for the load, so true means only that the load was started.
                CoroutineLauncher.launch(state.getScope(), null, null, new ItemLoadCoroutine(state, index, null), 3);
                return Boolean.TRUE;
        }
    }
}
