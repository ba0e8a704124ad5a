/*
 * Writes a storage-metrics object through a Firebase DataEncoder as two fields, the current and
 * the maximum cache size in bytes. Their descriptors carry protobuf tags 1 and 2. The shared
 * INSTANCE keeps no per-call state, so one encoder serves every call.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder
implements ObjectEncoder {
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldDescriptor currentCacheSizeBytesKey;
    public static final FieldDescriptor maxCacheSizeBytesKey;

    static {
        // Each descriptor gets an unmodifiable property map holding a single ProtobufTag. The two
        // tag numbers must stay distinct so the fields remain distinguishable in the output.
        HashMap hashMap = StringBuilders.propertiesOf(ProtobufTag.class, new ProtobufTagImpl(1));
        currentCacheSizeBytesKey = new FieldDescriptor("currentCacheSizeBytes", StringBuilders.unmodifiable(hashMap));
        hashMap = StringBuilders.propertiesOf(ProtobufTag.class, new ProtobufTagImpl(2));
        maxCacheSizeBytesKey = new FieldDescriptor("maxCacheSizeBytes", StringBuilders.unmodifiable(hashMap));
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        StorageMetrics metrics = (StorageMetrics)object;
        DataEncoder encoder = (DataEncoder)object2;
        // The first argument must be a StorageMetrics and the second a DataEncoder, otherwise the
        // casts throw ClassCastException.
        encoder.add(currentCacheSizeBytesKey, metrics.currentCacheSizeBytes);
        encoder.add(maxCacheSizeBytesKey, metrics.maxCacheSizeBytes);
    }
}
