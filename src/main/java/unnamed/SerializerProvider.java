/*
 * Context provider that builds a KSerializer by handing the argument list to a stored factory
 * function.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider extends ContextProvider {
    public final OneArgFunction serializerFactory;

    public SerializerProvider(OneArgFunction serializerFactory) {
        serializerFactory.getClass();
        this.serializerFactory = serializerFactory;
    }

    @Override
    public final KSerializer provide(List list) {
        list.getClass();
        // The list is null-checked first; a factory result that is not a KSerializer fails with
        // ClassCastException.
        return (KSerializer) this.serializerFactory.invoke(list);
    }

    public final OneArgFunction getSerializerFactory() {
        return this.serializerFactory;
    }
}
