/*
 * Static holder of entries for the AES-CTR-HMAC streaming key type. The entries are created once
 * at class initialisation in declaration order, and StreamingKeySupport.ensureRegistered() runs
 * before the key-type entry is built.
 */
package unnamed;

public abstract class StreamingKeyRegistry {
    public static final KeyParserEntry keyManager;
    public static final KeyFactoryFunction keyTypeRegistry;
    public static final KeyTypeEntry streamingKeyType;

    static {
        keyManager = new KeyParserEntry(StreamingKeyObject.class, StreamingKeyMessage.class, new ParserFunction((byte) 1));
        keyTypeRegistry = new KeyFactoryFunction((byte) 0);
        StreamingKeySupport.ensureRegistered();
        streamingKeyType = new KeyTypeEntry("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey", StreamingKeyMessage.class, KeyMaterialCategory.SYMMETRIC);
    }
}
