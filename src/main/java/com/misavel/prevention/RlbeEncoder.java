/*
 * Compresses sensor timelines into base64 strings in a delta run-length format. encodeTimeline
 * turns each sample into two int times relative to the session start and three scaled short axis
 * values. compressSamples then encodes each of the five lists, taking int or short width from the
 * list's first element. DeltaOps lets encodeDeltas run one loop over boxed ints or shorts.
 */
package com.misavel.prevention;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

public final class RlbeEncoder {

    public static final Companion companion = new Companion(null);

    /**
     * Encodes sensor samples as RLBE-compressed base64 strings.
     *
     * @param data
     * Data to compress
     *
     * @param sessionStartTime
     * Time that the sample times are taken relative to
     */
    public final RlbeCompressObject encodeTimeline(List<SensorData> data, long sessionStartTime) {
        List<Integer> integerTimes = new ArrayList();
        List<Integer> integerGeneratedTimes = new ArrayList();
        List<Short> valuesX = new ArrayList();
        List<Short> valuesY = new ArrayList();
        List<Short> valuesZ = new ArrayList();
        // This offset lines each generated time up with its input time at the first sample. For
        // example, start 1000, first tin 1050 and first tgen 1040 give an offset of 10, so both
        // first times become 50.
        long minGeneratedTimeDiff = 0;
        if (!data.isEmpty()) {
            SensorData firstSample = data.get(0);
            minGeneratedTimeDiff = firstSample.getValuesTin() - firstSample.getValuesTgen();
        }
        for (SensorData singleSensorData : data) {
            // Any Throwable thrown for a sample is swallowed and the loop continues; entries
            // already added for that sample before the throw stay in their lists.
            try {
                // The long difference is cast to int, which keeps only its low 32 bits when the
                // gap exceeds the int range.
                integerTimes.add(((int)(singleSensorData.getValuesTin() - sessionStartTime)));
                long relativeGeneratedTime = singleSensorData.getValuesTgen() - sessionStartTime;
                integerGeneratedTimes.add(((int)(minGeneratedTimeDiff + relativeGeneratedTime)));
                valuesX.add(RlbeEncoder.this.toScaledShort(singleSensorData.getValueX()));
                valuesY.add(RlbeEncoder.this.toScaledShort(singleSensorData.getValueY()));
                valuesZ.add(RlbeEncoder.this.toScaledShort(singleSensorData.getValueZ()));
            } catch (Throwable response) {
                //ignore
            }
        }
        return new RlbeCompressObject(
            RlbeEncoder.this.compressSamples(valuesX),
            RlbeEncoder.this.compressSamples(valuesY),
            RlbeEncoder.this.compressSamples(valuesZ),
            RlbeEncoder.this.compressSamples(integerTimes),
            RlbeEncoder.this.compressSamples(integerGeneratedTimes)
        );
    }

    public final short toScaledShort(double value) {
        // Divides and rounds: 1.0 gives 327.68, which rounds to 328. Results outside the short
        // range wrap when cast; for example, 100.0 gives 32768, which becomes -32768.
        return (short)MathKt.roundToInt(value/0.0030517578125);
    }

    public final String compressSamples(List data) {
        if (data.isEmpty()) {
            return "";
        } else {
            Object first = data.get(0);
            RlbeEncoder.DeltaOps ops;
            int bytesPerValue;
            // The first entry's type decides the width for the whole list: Integer uses 4 bytes
            // and Short uses 2.
            if (first instanceof Integer) {
                ops = (RlbeEncoder.DeltaOps)(new IntDeltaOps());
                bytesPerValue = 4;
            } else {
                if (!(first instanceof Short)) {
                    LogUtils.logWarning(this, "Unsupported type for RLBE compression", null, null, 6, null);
                    return "";
                }

                ops = (RlbeEncoder.DeltaOps)(new ShortDeltaOps());
                bytesPerValue = 2;
            }

            return encodeDeltas(data, bytesPerValue, ops);
        }
    }

    public final String encodeDeltas(List data, int bytesPerValue, RlbeEncoder.DeltaOps ops) {
        // data must be non-empty, because an empty list gives a capacity of -1, which ArrayList
        // rejects; compressSamples calls this method only after its own empty check.
        List diffs = (List)(new ArrayList(data.size() - 1));
        // Sized for the worst case, where every value is written at full width with its own count
        // byte; for example, 4 shorts need 3*4 = 12 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate((bytesPerValue + 1) * data.size());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int i = 0;

        for(int count = data.size() - 1; i < count; ++i) {
            // Differences are computed in the element type, so they wrap on overflow; for shorts,
            // 32767 minus -32768 gives -1.
            diffs.add(ops.difference((Number) data.get(i + 1), (Number) data.get(i)));
        }

        // A full-width value is followed by a count byte (offset by -128) and that many single-byte deltas.
        Number first = (Number) data.get(0);
        // counter holds the run length minus 128, so -128 means no deltas and 127 means 255, which
        // fits in one signed byte.
        int counter = -128;
        ops.write(first, byteBuffer);
        int lastCounterIndex = byteBuffer.position();
        byteBuffer.put((byte)-128);
        Iterator iterator = diffs.iterator();

        while(true) {
            Number diff;
            boolean needResetCounter;
            do {
                if (!iterator.hasNext())
                {
                    // A run still at -128 already has the right placeholder byte, so only a longer
                    // run needs patching.
                    if (counter > -128) {
                        byteBuffer.put(lastCounterIndex, (byte) counter);
                    }
                    byte[] bufferArray = byteBuffer.array();
                    byte[] binaryArray = Arrays.copyOfRange(bufferArray, 0, byteBuffer.position());
                    // Only the bytes actually written are encoded, using flag 2 (Base64.NO_WRAP)
                    // so the string contains no line breaks.
                    String result = Base64.encodeToString(binaryArray, 2);
                    return result;
                }

                diff = (Number)iterator.next();
                if (ops.isLessThan(diff, -128)) {
                    needResetCounter = true;
                } else if (ops.isGreaterThan(diff, 127)) {
                    needResetCounter = true;
                } else {
                    // A run that already holds 255 deltas is closed, even when the next difference
                    // is small.
                    needResetCounter = counter == 127;
                }
                if (!needResetCounter) {
                    counter++;
                    byteBuffer.put(diff.byteValue());
                }
            } while(!needResetCounter);

            byteBuffer.put(lastCounterIndex, (byte)counter);
            // A new run starts with the difference itself, not the original sample, so a decoder
            // must keep adding from the first value. For example, shorts 100, 101, 99, 400 give
            // differences 1, -2, 301 and the bytes 64 00 82 01 FE 2D 01 80.
            ops.write(diff, byteBuffer);
            lastCounterIndex = byteBuffer.position();
            byteBuffer.put((byte) -128);
            counter = -128;

        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Boxed operations that let encodeDeltas handle both widths with one loop; each implementation
     * unboxes to its own type before computing.
     */
    public interface DeltaOps {
        Number difference(Number a, Number b);

        boolean isLessThan(Number value, int threshold);

        boolean isGreaterThan(Number value, int threshold);

        void write(Number value, ByteBuffer buffer);
    }

    public static final class IntDeltaOps implements RlbeEncoder.DeltaOps {

        public Integer difference(int a, int b) {
            return a - b;
        }

        public boolean isLessThan(int value, int threshold) {
            return value < threshold;
        }

        public boolean isGreaterThan(int value, int threshold) {
            return value > threshold;
        }

        public void write(int value, ByteBuffer buffer) {
            buffer.getClass();
            buffer.putInt(value);
        }

        @Override
        public Number difference(Number a, Number b) {
            return difference(a.intValue(), b.intValue());
        }

        @Override
        public boolean isLessThan(Number value, int threshold) {
            return isLessThan(value.intValue(), threshold);
        }

        @Override
        public boolean isGreaterThan(Number value, int threshold) {
            return isGreaterThan(value.intValue(), threshold);
        }

        @Override
        public void write(Number value, ByteBuffer buffer) {
            write(value.intValue(), buffer);
        }
    }

    public static final class ShortDeltaOps implements RlbeEncoder.DeltaOps {

        public Short difference(short a, short b) {
            return (short)(a - b);
        }

        public boolean isLessThan(short value, int threshold) {
            return value < threshold;
        }

        public boolean isGreaterThan(short value, int threshold) {
            return value > threshold;
        }

        public void write(short value, ByteBuffer buffer) {
            buffer.getClass();
            buffer.putShort(value);
        }

        @Override
        public Number difference(Number a, Number b) {
            return difference(a.shortValue(), b.shortValue());
        }

        @Override
        public boolean isLessThan(Number value, int threshold) {
            return isLessThan(value.shortValue(), threshold);
        }

        @Override
        public boolean isGreaterThan(Number value, int threshold) {
            return isGreaterThan(value.shortValue(), threshold);
        }

        @Override
        public void write(Number value, ByteBuffer buffer) {
            write(value.shortValue(), buffer);
        }
    }
}
