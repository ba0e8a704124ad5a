/*
 * Built-ins loader that creates its customizer lazily through the storage manager. It serves that
 * one object as both the additional-parts provider and the declaration filter, and adds a built-in
 * class factory to the inherited factories.
 */
package unnamed;

public final class BuiltInsLoader2 extends Checks {

    /**
     * Property reference that getCustomizer passes to the delegate lookup.
     */
    public static final ActivityDelegate[] delegatedProperties = {
            new PropertyRef(BuiltInsLoader2.class, "customizer", "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;", 0)
    };

    public BuiltInsSettings settings;

    public final LazyComputer customizerValue;

    public BuiltInsLoader2(Storage storageManager) {
        super(storageManager);
        SharedLambda initializer = new SharedLambda(this, storageManager, (byte) 5);
        this.customizerValue = new LazyComputer(storageManager, initializer);
    }

    /**
     * Reads the value through the lazy holder built in the constructor, whose initializer is tied
     * to this loader and the same storage manager.
     */
    public final CustomizerImpl getCustomizer() {
        ActivityDelegate property = delegatedProperties[0];
        return (CustomizerImpl) DnsProbe.getValue(this.customizerValue, property);
    }

    @Override
    public final ItemQuery getAdditionalPartsProvider() {
        return getCustomizer();
    }

    /**
     * The module must already be set, because a null module fails the null check before the extra
     * factory is built. The result is the inherited factories plus one factory that shares this
     * loader's storage manager.
     */
    @Override
    public final Iterable getClassFactories() {
        Iterable factories = super.getClassFactories();
        Object companion = BuiltInClassFactory.COMPANION;
        ModuleInfo moduleDescriptor = getModule();
        moduleDescriptor.getClass();
        Storage storageManager = this.storageManager;
        return CollectionUtils.plus(factories, new BuiltInClassFactory(storageManager, moduleDescriptor));
    }

    @Override
    public final DeclarationFilter getDeclarationFilter() {
        return getCustomizer();
    }
}
