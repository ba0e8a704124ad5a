package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class CallConfig {

    /**
     * Represents a configuration attribute for the client configuration.
     */
    public static final TypedAttributeKey CLIENT_CONFIG_KEY;

    public static final ContextName CALL_CONTEXT_KEY;

    static {
        CALL_CONTEXT_KEY = new ContextName("call-context");

        // The class is resolved outside the try, so the key always carries it even when the
        // star-projected type cannot be built.
        ClassKClass tClass = Reflection.getOrCreateKotlinClass(ListenerRegistry2.class);
        ReflectedType kType = null;
        try {
            kType = ClassNameResolver.typeOf(ListenerRegistry2.class, TypeArgument.STAR);
        } catch (Throwable th) {
            // the type stays unresolved if it cannot be built
        }
        CLIENT_CONFIG_KEY = new TypedAttributeKey("client-config", new AttributeType(tClass, kType));
    }
}
