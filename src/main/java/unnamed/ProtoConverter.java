/*
 * Builds a KeySetInfo summary of a KeySet. It holds the primary key id and, for each key in list
 * order, the key's type URL, status, output prefix type and key id. An empty key list gives an
 * info that holds only the primary key id.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class ProtoConverter {
    public static final int FLAGS;

    static {
        FLAGS = 0;
        // Looks up the UTF-8 charset once at class load; the result is not kept.
        Charset.forName("UTF-8");
    }

    public static KeySetInfo convert(KeySet keySet) {
        MessageBuilder infoBuilder = KeySetInfo.newBuilder();
        int primaryKeyId = keySet.getPrimaryKeyId();
        // Each setter on builder.instance is preceded by copyOnWrite, as protobuf-lite builders
        // require, so a message already returned by build() is never changed.
        infoBuilder.copyOnWrite();
        ((KeySetInfo) infoBuilder.instance).setPrimaryKeyId(primaryKeyId);
        for (KeyEntry key : (Iterable<KeyEntry>) keySet.getKeyList()) {
            MessageBuilder keyInfoBuilder = KeyInfoEntry.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.copyOnWrite();
            ((KeyInfoEntry) keyInfoBuilder.instance).setTypeUrl(typeUrl);
            KeyStatus status = key.getStatus();
            keyInfoBuilder.copyOnWrite();
            ((KeyInfoEntry) keyInfoBuilder.instance).setStatus(status);
            PrefixType prefixType = key.getOutputPrefixType();
            keyInfoBuilder.copyOnWrite();
            ((KeyInfoEntry) keyInfoBuilder.instance).setOutputPrefixType(prefixType);
            int keyId = key.getKeyId();
            keyInfoBuilder.copyOnWrite();
            ((KeyInfoEntry) keyInfoBuilder.instance).setKeyId(keyId);
            KeyInfoEntry keyInfo = (KeyInfoEntry) keyInfoBuilder.build();
            infoBuilder.copyOnWrite();
            ((KeySetInfo) infoBuilder.instance).addKeyInfo(keyInfo);
        }
        return (KeySetInfo) infoBuilder.build();
    }
}
