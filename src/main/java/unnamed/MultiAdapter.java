/*
 * One adapter class whose type byte picks the behavior behind each interface it implements.
 * Depending on the method, it decodes crash-report JSON objects, applies color transfer curves,
 * encodes a crash report to UTF-8 bytes or finds a media extractor constructor by reflection;
 * component creation is delegated to the Firebase ABT registrar. apply and createComponents ignore
 * the type byte. The static helpers each build a message and throw unconditionally, so a call to
 * one never returns normally. readValue creates a type 22 adapter to read frame lists.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.abt.component.AbtRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ConcurrentModificationException;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

public final class MultiAdapter implements Transformer, DoubleFunction, JsonValueReader, ValueSource, Action2 {
    public final byte type;

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwUnknownField(int i) {
        // The message comes from NumberStrings.appendTo, given the field index and this prefix.
        throw new UnknownFieldException(NumberStrings.appendTo(i, "An unknown field for index "));
    }

    public MultiAdapter(byte b) {
        this.type = b;
    }

    @Override
    public Object createComponents(ComponentProvider container) {
        return AbtRegistrar.a(container);
    }

    public static void throwIndexOutOfBounds(int i, int i2, Object obj) {
        // i is only the builder's starting capacity, not part of the text. The message is obj
        // followed by i2, and a negative i throws NegativeArraySizeException before the intended
        // exception.
        throw new IndexOutOfBoundsException(new StringBuilder(i).append(obj).append(i2).toString());
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.type) {
            case 27:
                // Type 27 calls FlacLibrary.isAvailable through reflection and returns null unless
                // the answer is exactly Boolean.TRUE, so a null or false answer also means no
                // extractor.
                if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
                    return null;
                }
                break;
            default:
                // Every other type returns the no-argument MidiExtractor constructor without any
                // availability check; if the class cannot be found, ClassNotFoundException
                // propagates.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(null);
        }
        // Reached only for type 27 when the library reports itself available; this constructor
        // takes one int argument.
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(Integer.TYPE);
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException((str + obj).toString());
    }

    public static void appendAndThrowIllegalArgument(Object obj, StringBuilder sb) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalStateMessage(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwNumberFormat(String str, Object obj, Object obj2) {
        throw new NumberFormatException(str + String.valueOf(obj) + obj2);
    }

    public static void throwFormattedFailure(String str, Object obj, Object obj2, Object obj3) {
        throw new DecodingException(str + String.valueOf(obj) + obj2 + String.valueOf(obj3) + ')');
    }

    public static void throwSerializationFailure(Object obj, String str) {
        throw new DecodingException(str + obj);
    }

    public static void throwIndexOutOfBoundsMessage(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwFormattedIllegalState(String str, Object obj, Object obj2) {
        throw new IllegalStateException((str + obj + obj2).toString());
    }

    public static void throwIllegalArgumentMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    @Override
    public Object apply(Object obj) {
        CrashReport report = (CrashReport) obj;
        ReportEncoding.instance.getClass();
        // Encodes the report with JsonDecoders.encoder and returns the text as UTF-8 bytes; the
        // type byte plays no part.
        return JsonDecoders.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Object readValue(JsonReader jr) throws IOException {
        String strB;
        switch (this.type) {
            // Type 20 reads an object with importance, name and frames; unknown keys are skipped,
            // so extra fields do not break parsing.
            case 20:
                jr.beginObject();
                List list = null;
                String strNextString = null;
                int iNextInt = 0;
                // importance is a primitive whose default of 0 cannot show absence, so bit 1 of bF
                // records whether it was seen; name and frames use null instead.
                byte bF = (byte) 0;
                while (jr.hasNext()) {
                    String strNextName = jr.nextName();
                    strNextName.getClass();
                    switch (strNextName) {
                        case "importance":
                            iNextInt = jr.nextInt();
                            bF = (byte) (bF | 1);
                            break;
                        case "name":
                            strNextString = jr.nextString();
                            if (strNextString == null) {
                                strB = "Null name";
                                throw new NullPointerException(strB);
                            }
                            break;
                        case "frames":
                            // Each frame is read by a nested adapter of type 22.
                            list = JsonDecoders.readList(jr, new MultiAdapter((byte) 22));
                            if (list == null) {
                                strB = "Null frames";
                                throw new NullPointerException(strB);
                            }
                            break;
                        default:
                            jr.skipValue();
                            break;
                    }
                }
                jr.endObject();
                // All three must be present. Otherwise the names of the absent ones are listed;
                // for example, an object with only a name yields " importance frames" after the
                // prefix, and the helper throws IllegalStateException.
                if (bF == 1 && strNextString != null && list != null) {
                    return new StackTraceInfo(strNextString, iNextInt, list);
                }
                StringBuilder sb = new StringBuilder();
                if (strNextString == null) {
                    sb.append(" name");
                }
                if ((bF & 1) == 0) {
                    sb.append(" importance");
                }
                if (list == null) {
                    sb.append(" frames");
                }
                throwIllegalStateMessage(StringBuilders.prefixWith("Missing required properties:", sb));
                break;
            // Type 21 reads a binary image: baseAddress and size set bits 1 and 2 of bF2, name is
            // required and uuid is optional.
            case 21:
                jr.beginObject();
                long j = 0;
                long j2 = 0;
                String strNextString2 = null;
                String strNextString3 = null;
                byte bF2 = (byte) 0;
                while (jr.hasNext()) {
                    String strNextName2 = jr.nextName();
                    strNextName2.getClass();
                    switch (strNextName2) {
                        case "baseAddress":
                            j = jr.nextLong();
                            bF2 = (byte) (bF2 | 1);
                            break;
                        case "size":
                            j2 = jr.nextLong();
                            bF2 = (byte) (bF2 | 2);
                            break;
                        case "name":
                            strNextString3 = jr.nextString();
                            if (strNextString3 == null) {
                                strB = "Null name";
                                throw new NullPointerException(strB);
                            }
                            break;
                        case "uuid":
                            // uuid arrives as Base64 text and is decoded into a string with
                            // CrashReport.CHARSET; if the key never appears, it stays null.
                            strNextString2 = new String(Base64.decode(jr.nextString(), 2), CrashReport.CHARSET);
                            break;
                        default:
                            jr.skipValue();
                            break;
                    }
                }
                jr.endObject();
                // bF2 == 3 means both bits are set, so both numeric fields were seen; if only size
                // is absent, the list is " size".
                if (bF2 == 3 && strNextString3 != null) {
                    return new BinaryImage(strNextString3, j, j2, strNextString2);
                }
                StringBuilder sb2 = new StringBuilder();
                if ((bF2 & 1) == 0) {
                    sb2.append(" baseAddress");
                }
                if ((bF2 & 2) == 0) {
                    sb2.append(" size");
                }
                if (strNextString3 == null) {
                    sb2.append(" name");
                }
                throwIllegalStateMessage(StringBuilders.prefixWith("Missing required properties:", sb2));
                break;
            default:
                // Any other type falls back to a generic JSON read.
                return JsonDecoders.readGeneric(jr);
        }
        return null;
    }

    @Override
    public double invoke(double d) {
        double dLog10;
        switch (this.type) {
            case 10:
                // Types 10 and 11 work on the magnitude and restore the sign with copySign, so
                // each curve is odd-symmetric: f(-x) = -f(x).
                double dCopySign = d < 0.0d ? -d : d;
                // Above the threshold, a power curve with exponent 1/2.4 applies; below it, a
                // straight line. The offset and scale here are undone by the matching constants in
                // type 11.
                if (dCopySign >= 0.0031308049535603718d) {
                    dLog10 = (Math.pow(dCopySign, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
                } else {
                    dLog10 = dCopySign / 0.07739938080495357d;
                }
                return Math.copySign(dLog10, d);
            case 11:
                double dCopySign2 = d < 0.0d ? -d : d;
                // Type 11 reverses type 10: a power of 2.4 above the threshold and a linear scale
                // below it. For example, -0.02 is below 0.04045, becomes 0.02 × 0.0774 ≈ 0.00155
                // and gets its sign back as about -0.00155.
                if (dCopySign2 >= 0.04045d) {
                    dLog10 = Math.pow((0.9478672985781991d * dCopySign2) + 0.05213270142180095d, 2.4d);
                } else {
                    dLog10 = dCopySign2 * 0.07739938080495357d;
                }
                return Math.copySign(dLog10, d);
            case 12: {
                float[] table = ColorSpaces.INSTANCE.getBt2020Primaries$ui_graphics();
                // Types 12 and 13 apply the HLG OETF and EOTF from ColorSpaces, with its BT.2020
                // HLG parameters.
                return ColorSpaces.INSTANCE.transferHlgOetf$ui_graphics(ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics(), d);
            }
            case 13: {
                float[] table = ColorSpaces.INSTANCE.getBt2020Primaries$ui_graphics();
                return ColorSpaces.INSTANCE.transferHlgEotf$ui_graphics(ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics(), d);
            }
            case 14: {
                float[] table = ColorSpaces.INSTANCE.getBt2020Primaries$ui_graphics();
                // Type 14 calls transferSt2048Oetf, and every other unmatched type calls
                // transferSt2048Eotf, both with the BT.2020 PQ parameters.
                return ColorSpaces.INSTANCE.transferSt2048Oetf$ui_graphics(ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics(), d);
            }
            default: {
                float[] table = ColorSpaces.INSTANCE.getBt2020Primaries$ui_graphics();
                return ColorSpaces.INSTANCE.transferSt2048Eotf$ui_graphics(ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics(), d);
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        switch (this.type) {
            case 24:
                listener.getClass();
                break;
            case 25:
                listener.getClass();
                break;
            default:
                listener.getClass();
                break;
        }
    }
}
