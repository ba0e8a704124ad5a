/*
 * Builds per-instance identifier strings from ten bytes: four of epoch seconds, two of the
 * millisecond remainder, two of a process-wide counter and two of the process id. Those bytes are
 * hex-encoded and split into three slices, which are passed to String.format in Locale.US together
 * with the first twelve characters of a seed hashed once per class load from a random UUID and the
 * load time; the result is upper-cased.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueIdGenerator {

    /**
     * Computed once when the class loads, so every id made in the same process shares the same
     * seed prefix.
     */
    public static final String seed;

    static {
        var uuid = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        seed = DnsProbe.hash(uuid + timestamp);
    }

    public static final AtomicLong counter = new AtomicLong(0);

    public final String uniqueId;

    /**
     * Keeps only the low 16 bits of value, written high byte first because ByteBuffer defaults to
     * big-endian; e.g. 0x12345 becomes {0x23, 0x45}.
     */
    public static byte[] shortToBytes(long value) {
        long shortValue = value;
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short)shortValue);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    // Builds the id from the current time, a running counter and the process id.
    public UniqueIdGenerator() {
        var date = new Date().getTime();
        var seconds = date / 1000;
        // Always 0 to 999, so it fits the two bytes produced by shortToBytes.
        var milliseconds = date % 1000;
        var secondsBuffer = ByteBuffer.allocate(4);
        // The int cast keeps the low 32 bits of the seconds count.
        secondsBuffer.putInt((int) seconds);
        secondsBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) secondsBuffer).position(0);
        byte[] secondsByteArray = secondsBuffer.array();
        byte secondsByte1 = secondsByteArray[0];
        byte secondsByte2 = secondsByteArray[1];
        byte secondsByte3 = secondsByteArray[2];
        byte secondsByte4 = secondsByteArray[3];
        byte[] millisecondsByteArray = shortToBytes(milliseconds);
        byte millisecondsByte1 = millisecondsByteArray[0];
        byte millisecondsByte2 = millisecondsByteArray[1];
        // incrementAndGet makes the first id use 1; only the low 16 bits survive, so the counter
        // bytes repeat every 65536 ids.
        byte[] countedByteArray = shortToBytes(counter.incrementAndGet());
        byte countedByte1 = countedByteArray[0];
        byte countedByte2 = countedByteArray[1];
        Integer pid = android.os.Process.myPid();
        // Only the low 16 bits of the process id are encoded in these two bytes.
        short pidShort = pid.shortValue();
        byte[] threadIdByteArray = shortToBytes(pidShort);
        byte theadIdByte1 = threadIdByteArray[0];
        byte theadIdByte2 = threadIdByteArray[1];
        var memory = DnsProbe.toHex(new byte[]{
                secondsByte1, secondsByte2, secondsByte3, secondsByte4,
                millisecondsByte1, millisecondsByte2, countedByte1, countedByte2, theadIdByte1, theadIdByte2,
        });
        this.uniqueId = String.format(
                Locale.US,
                "",
                memory.substring(0, 12), memory.substring(12, 16), memory.subSequence(16, 20), seed.substring(0, 12)
        ).toUpperCase(Locale.US);
    }

    @Override
    public final String toString() {
        return uniqueId;
    }
}
