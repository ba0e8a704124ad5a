/*
 * Encodes a TimeRange as two long fields, startMs and endMs, through one shared instance. Each
 * field descriptor carries a ProtoTag annotation numbered 1 and 2 respectively.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeEncoder implements ObjectEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor START_MS;
    public static final FieldDescriptor END_MS;

    static {
        // Each descriptor gets its own unmodifiable annotation map holding its ProtoTag, so the
        // field numbers stay fixed once built.
        HashMap map = EncodingHelpers.annotationMap(ProtoTag.class, new ProtoTagImpl(1));
        START_MS = new FieldDescriptor("startMs", EncodingHelpers.unmodifiable(map));
        HashMap map1 = EncodingHelpers.annotationMap(ProtoTag.class, new ProtoTagImpl(2));
        END_MS = new FieldDescriptor("endMs", EncodingHelpers.unmodifiable(map1));
    }

    @Override // unnamed.ObjectEncoder
    public final void encode(Object object, Object dataEncoder) throws IOException {
        TimeRange timeRange = (TimeRange) object;
        DataEncoder dataEncoder2 = (DataEncoder) dataEncoder;
        // Both values are written as longs in tag order, start first and then end.
        dataEncoder2.addLong(START_MS, timeRange.startMs);
        dataEncoder2.addLong(END_MS, timeRange.endMs);
    }
}
