/*
 * Holds one ClassTypeToken for the Kotlin class of CloseableViewModel, created at class
 * initialization and returned by getInstance.
 */
package unnamed;

public abstract class CloseableViewModelTypeHolder {
    public static final ClassTypeToken instance =
            new ClassTypeToken(ReflectionBridge.factory.kotlinClass(CloseableViewModel.class));

    public static final ClassTypeToken getInstance() {
        return instance;
    }
}
