/*
 * On class load, builds a registry holding one initializer, an InstanceCreator of kind 13 for
 * NavControllerViewModel.
 */
package unnamed;

public abstract class ServiceRegistry3 {
    public static final ViewModelFactory registry;

    static {
        FactoryBuilder factoryBuilder = new FactoryBuilder((byte) 3);
        InstanceCreator instanceCreator = new InstanceCreator((byte) 13);
        factoryBuilder.addInitializer(ClassNameResolver.INSTANCE.classOf(NavControllerViewModel.class), instanceCreator);
        registry = factoryBuilder.build();
    }
}
