/*
 * Exposes one shared FactoryImpl built with 0, plus fresh instances through create.
 */
package unnamed;

public abstract class FactoryProvider {
    public static final FactoryImpl defaultInstance = new FactoryImpl(0);

    public static final FactoryImpl create() {
        return new FactoryImpl();
    }
}
