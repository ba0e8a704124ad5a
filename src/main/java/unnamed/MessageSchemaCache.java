/*
 * Process-wide cache of one ProtoSchema per message class. getSchema returns a cached entry when
 * there is one. Otherwise it checks the class, gets its SchemaInfo from the factory and builds a
 * schema in one of four ways, chosen by the info's flags and by isGeneratedMessageLite. The new
 * schema is stored with putIfAbsent, so callers racing on one class all get the first stored
 * schema.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaCache {
    public static final MessageSchemaCache INSTANCE = new MessageSchemaCache();

    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final TypedHolder2 factory = new TypedHolder2((byte) 1);

    public final ProtoSchema getSchema(Class messageType) {
        NullChecks.checkNotNull(messageType, "messageType");
        ProtoSchema cached = (ProtoSchema) cache.get(messageType);
        if (cached != null) {
            return cached;
        }
        // isGeneratedMessageLite picks LITE or FULL handlers below and decides whether the second
        // type check runs.
        boolean isGeneratedMessageLite = com.google.crypto.tink.shaded.protobuf.h.class.isAssignableFrom(messageType);
        if (!isGeneratedMessageLite) {
            Class genericMessage = com.google.crypto.tink.shaded.protobuf.l.a;
            // A class that fails the first test is still accepted when l.a is null or is
            // assignable from it. Otherwise the message goes to throwIllegalArgumentMessage, and
            // the return null runs only if that call returns.
            if (genericMessage != null && !genericMessage.isAssignableFrom(messageType)) {
                MultiAdapter.throwIllegalArgumentMessage("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        SchemaInfo messageInfo = ((SchemaInfoFactory) factory.value).infoFor(messageType);
        ProtoSchema schema;
        // When bit 2 of flags is set, the k constructor gets only the unknown-fields object, an
        // extension handler and the default instance. Otherwise j.z gets the whole SchemaInfo plus
        // an instance creator and list and map handlers.
        if ((messageInfo.flags & 2) == 2) {
            if (isGeneratedMessageLite) {
                com.google.crypto.tink.shaded.protobuf.o unknownFieldsLite = com.google.crypto.tink.shaded.protobuf.l.c;
                ExtensionHandler extensions = ExtensionHandlers.LITE;
                ProtoMessage defaultInstance = messageInfo.defaultInstance;
                schema = new com.google.crypto.tink.shaded.protobuf.k(unknownFieldsLite, extensions, defaultInstance);
            } else {
                com.google.crypto.tink.shaded.protobuf.m unknownFields = com.google.crypto.tink.shaded.protobuf.l.b;
                ExtensionHandler extensions = ExtensionHandlers.FULL;
                // ExtensionHandlers.FULL can be null; the non-lite paths stop at this check when
                // it is.
                if (extensions == null) {
                    MultiAdapter.throwIllegalStateMessage("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                ProtoMessage defaultInstance = messageInfo.defaultInstance;
                schema = new com.google.crypto.tink.shaded.protobuf.k(unknownFields, extensions, defaultInstance);
            }
        } else if (isGeneratedMessageLite) {
            com.google.crypto.tink.shaded.protobuf.o unknownFieldsLite = com.google.crypto.tink.shaded.protobuf.l.c;
            ExtensionHandler extensions;
            // When the ordinal of syntax is 1, extensions is null on both j.z paths, so FULL is
            // not needed then.
            if (StringBuilders.ordinalOf(messageInfo.syntax()) == 1) {
                extensions = null;
            } else {
                extensions = ExtensionHandlers.LITE;
            }
            schema = com.google.crypto.tink.shaded.protobuf.j.z(messageInfo, InstanceCreators.LITE, ListHandlers.LITE,
                    unknownFieldsLite, extensions, MapHandlers.LITE);
        } else {
            InstanceCreator instanceCreator = InstanceCreators.FULL;
            ListHandler listHandler = ListHandlers.FULL;
            com.google.crypto.tink.shaded.protobuf.m unknownFields = com.google.crypto.tink.shaded.protobuf.l.b;
            ExtensionHandler extensions;
            if (StringBuilders.ordinalOf(messageInfo.syntax()) != 1) {
                extensions = ExtensionHandlers.FULL;
                if (extensions == null) {
                    MultiAdapter.throwIllegalStateMessage("Protobuf runtime is not correctly loaded.");
                    return null;
                }
            } else {
                extensions = null;
            }
            schema = com.google.crypto.tink.shaded.protobuf.j.z(messageInfo, instanceCreator, listHandler, unknownFields,
                    extensions, MapHandlers.FULL);
        }
        // If another thread stored a schema first, that one is returned and this one is dropped.
        ProtoSchema existing = (ProtoSchema) cache.putIfAbsent(messageType, schema);
        if (existing != null) {
            return existing;
        }
        return schema;
    }
}
