/*
 * Supplies one of four components held by a FirebaseComponents object, chosen by the kind byte
 * given at construction. Every get reads the holder's field again instead of caching it.
 */
package unnamed;

public final class IndexedSupplier implements ValueProvider3 {
    public final byte kind;
    public final FirebaseComponents holder;

    public IndexedSupplier(FirebaseComponents firebaseComponents, byte kind) {
        this.kind = kind;
        this.holder = firebaseComponents;
    }

    @Override // unnamed.ValueProvider3
    public final Object get() {
        byte kind = this.kind;
        FirebaseComponents firebaseComponents = this.holder;
        // Kind 0 returns app, 1 returns instance and 2 returns firstProvider. Any other value, not
        // only 3, returns secondProvider. Each value is cast and passed through
        // IconResources.checkNotNull before it is returned.
        switch (kind) {
            case 0: {
                com.google.firebase.a app = (com.google.firebase.a) firebaseComponents.app;
                IconResources.checkNotNull(app);
                return app;
            }
            case 1: {
                ComponentInstance instance = (ComponentInstance) firebaseComponents.instance;
                IconResources.checkNotNull(instance);
                return instance;
            }
            case 2: {
                LazyProvider firstProvider = (LazyProvider) firebaseComponents.firstProvider;
                IconResources.checkNotNull(firstProvider);
                return firstProvider;
            }
            default: {
                LazyProvider secondProvider = (LazyProvider) firebaseComponents.secondProvider;
                IconResources.checkNotNull(secondProvider);
                return secondProvider;
            }
        }
    }
}
