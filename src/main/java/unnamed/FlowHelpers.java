package unnamed;

import java.nio.charset.StandardCharsets;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/** Small flow and byte helpers: the read-only view of a state flow, UTF-8 decoding of a byte range. */
public final class FlowHelpers {
    private FlowHelpers() {
    }

    /** The read-only view of the flow (asStateFlow). */
    public static <T> StateFlow<T> readOnly(MutableStateFlow<T> flow) {
        return FlowKt.asStateFlow(flow);
    }

    /** Decodes bytes[begin, end) as UTF-8; malformed input becomes U+FFFD, as okio's readUtf8 does. */
    public static String decodeUtf8(byte[] bytes, int begin, int end) {
        return new String(bytes, begin, end - begin, StandardCharsets.UTF_8);
    }
}
