/*
 * Creates one MainSingletonImpl per provider, including the shared INSTANCE, and wraps it in a
 * ConstantSupplier2; get() returns that supplier's value cast back to MainSingletonImpl.
 */
package unnamed;

public final class MainSingletonProvider implements Provider2 {

    public static final MainSingletonProvider INSTANCE = new MainSingletonProvider();

    public final ConstantSupplier2 provider;

    public MainSingletonProvider() {
        MainSingletonImpl singleton = new MainSingletonImpl();
        this.provider = new ConstantSupplier2(singleton);
    }

    @Override
    public final Object get() {
        return (MainSingletonImpl) provider.get();
    }
}
