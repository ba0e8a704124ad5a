package unnamed;

import java.nio.ByteBuffer;
import java.util.UUID;

/** Formats 16 bytes as the canonical UUID text (8-4-4-4-12 lowercase hex digits). */
public final class UuidFormatter {
    private UuidFormatter() {
    }

    public static String format(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong()).toString();
    }
}
