/*
 * Resolves a class name through the given loader without running its static initializers, and
 * wraps the result of scg.u in a yj3. A class that is not found, or one for which scg.u gives
 * null, yields null.
 */
package unnamed;

public final class ClassLookup {
    public final ClassLoader loader;

    public ClassLookup(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    public yj3 loadClass(String name) {
        Class<?> found;
        ClassLoader classLoader = this.loader;
        // Throws NullPointerException for a null name before any lookup.
        name.getClass();
        try {
            found = Class.forName(name, false, classLoader);
        } catch (ClassNotFoundException ignored) {
            found = null;
        }
        if (found != null) {
            c4b kotlinClass = scg.u(found);
            if (kotlinClass != null) {
                return new yj3(kotlinClass, (byte) 20);
            }
            return null;
        }
        return null;
    }
}
