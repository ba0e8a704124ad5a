/*
 * Singleton StateBase subclass adding no members; INSTANCE is its shared instance.
 */
package unnamed;

public final class UnitHolder extends StateBase {

    public static final UnitHolder INSTANCE = new UnitHolder();
}
