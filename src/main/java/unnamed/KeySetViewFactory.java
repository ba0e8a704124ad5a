/*
 * Supplies, on each call, a new key-set view over the outer map's keys that stays tied to the map.
 */
package unnamed;

public final class KeySetViewFactory extends LambdaBase implements NoArgAction {
    final BackedMap outer;

    public KeySetViewFactory(BackedMap backedMap) {
        super(0);
        this.outer = backedMap;
    }

    @Override
    public final Object invoke() {
        return new BackedKeySet(this.outer, this.outer.map.keySet());
    }
}
