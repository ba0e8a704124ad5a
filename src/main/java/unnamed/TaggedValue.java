/*
 * One class backs many small callback interfaces, and the tag byte picks the behavior where a
 * method has more than one. getValue reads a different configuration flag for each tag from 16 to
 * 21 and one more flag for any other tag. toString names tag 3 NeverEqualPolicy. areEquivalent,
 * format, apply, parseProtocol and the remaining callbacks ignore the tag. The static instances
 * each fix one tag, while STRICT and LENIENT are not assigned in this class.
 */
package unnamed;
import okhttp3.Protocol;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.ViewModelProvider;

public final class TaggedValue implements EquivalencePolicy, EventListener4, LongFormatter, DependencyCollector, DetachListener, Mapper, ValueSource2 {
    public final byte tag;
    public static TaggedValue STRICT;
    public static TaggedValue LENIENT;
    public static final TaggedValue BOOLEAN_TAG = new TaggedValue((byte) 1);
    public static final TaggedValue STRING_TAG = new TaggedValue((byte) 2);
    public static final TaggedValue LONG_TAG = new TaggedValue((byte) 3);
    public static final TaggedValue BYTES_TAG = new TaggedValue((byte) 4);
    public static final TaggedValue LIST_TAG = new TaggedValue((byte) 5);
    public static final TaggedValue BOOLEAN_FLAG = new TaggedValue((byte) 16);
    public static final TaggedValue STRING_FLAG = new TaggedValue((byte) 17);
    public static final TaggedValue LONG_FLAG = new TaggedValue((byte) 18);
    public static final TaggedValue STRING_ALT_FLAG = new TaggedValue((byte) 19);
    public static final TaggedValue STRING_ALT2_FLAG = new TaggedValue((byte) 20);
    public static final TaggedValue BOOLEAN_ALT_FLAG = new TaggedValue((byte) 21);
    public static final TaggedValue BOOLEAN_ALT2_FLAG = new TaggedValue((byte) 22);

    public TaggedValue(byte b) {
        this.tag = b;
    }

    /**
     * One-digit values get a leading zero, e.g. 7 becomes "07", while values of 100 or more keep
     * every digit.
     */
    public static void appendTwoDigits(int value, StringBuilder builder) {
        if (value < 10) {
            builder.append('0');
        }
        builder.append(value);
    }

    /**
     * Names are compared in a fixed order with exact equality, except HTTP_3, which is tried last
     * through IntParser.startsWith instead of equals.
     */
    public static Protocol parseProtocol(String str) {
        Protocol http10 = Protocol.HTTP_1_0;
        if (str.equals(http10.toString())) {
            return http10;
        }
        Protocol http11 = Protocol.HTTP_1_1;
        if (str.equals(http11.toString())) {
            return http11;
        }
        Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
        if (str.equals(h2PriorKnowledge.toString())) {
            return h2PriorKnowledge;
        }
        Protocol http2 = Protocol.HTTP_2;
        if (str.equals(http2.toString())) {
            return http2;
        }
        Protocol spdy3 = Protocol.SPDY_3;
        if (str.equals(spdy3.toString())) {
            return spdy3;
        }
        Protocol quic = Protocol.QUIC;
        if (str.equals(quic.toString())) {
            return quic;
        }
        if (IntParser.startsWith(str, Protocol.HTTP_3.toString(), false)) {
            return Protocol.HTTP_3;
        }
        // Any other string is passed to Preconditions.j with a message, and if that call returns,
        // the result is null.
        Preconditions.j("Unexpected protocol: ".concat(str));
        return null;
    }

    @Override
    public String format(long timeUs) {
        // Whole seconds are the input divided by 1000, then split into hours, minutes and seconds.
        // For example, 3725000 gives 3725 seconds, printed "01:02:05", while 125000 gives 125
        // seconds and, with zero hours, prints "02:05".
        int totalSeconds = (int) (timeUs / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours == 0) {
            StringBuilder builder = new StringBuilder(5);
            appendTwoDigits(minutes, builder);
            builder.append(':');
            appendTwoDigits(seconds, builder);
            return builder.toString();
        }
        StringBuilder builder = new StringBuilder(8);
        appendTwoDigits(hours, builder);
        builder.append(':');
        appendTwoDigits(minutes, builder);
        builder.append(':');
        appendTwoDigits(seconds, builder);
        return builder.toString();
    }

    @Override
    public Object apply(Object obj) {
        CloseEventRecord record = (CloseEventRecord) obj;
        // A null record writes nothing and yields null.
        if (record != null) {
            "Close to event: ".concat(String.valueOf(record));
            boolean debugEnabled = DebugFlags.enabled;
            // Each writer gets tag 0 and a header, then its data, and patchLength runs only after
            // the data is written. Header data goes to the first writer and body data to the
            // second.
            ByteWriter writer1 = ByteWriter.obtain();
            writer1.tag = 0;
            writer1.writeHeader();
            ByteWriter writer2 = ByteWriter.obtain();
            writer2.tag = 0;
            writer2.writeHeader();
            writer1.writeBuffer(record.headerData);
            writer2.writeBuffer(record.bodyData);
            writer1.patchLength();
            writer2.patchLength();
            // Output order is the header writer, then the body writer, then the record's trailer.
            // The writers are released only after output.write has taken them.
            record.output.write(writer1);
            record.output.write(writer2);
            record.output.write(record.trailer);
            writer1.release();
            writer2.release();
            return record;
        }
        return null;
    }

    @Override
    public Object getValue() {
        // Tags 18, 21 and the default reject a null flag value through getClass, and tag 16 fails
        // on null while unboxing. Tags 17, 19 and 20 return the value unchecked.
        switch (tag) {
            case 16: {
                // The lazily held settings object must be non-null, yet the value comes from the
                // static enabledFlag, not from that object.
                MusicSettingsFlags musicSettings = (MusicSettingsFlags) MediaHolderSupplier.INSTANCE.lazyValue.get();
                musicSettings.getClass();
                boolean b = (boolean) MusicSettingsFlags.enabledFlag.get();
                return new Boolean(b);
            }
            case 17: {
                final List flags = FlagRegistry.entries;
                // The supplier's result is discarded here and in the following cases, so only the
                // call itself happens before the flag is read.
                ConfigHolder.supplier.get();
                return LongConfigKeys.primaryStringFlag.get();
            }
            case 18: {
                final List flags = FlagRegistry.entries;
                ConfigHolder.supplier.get();
                final Long l = (Long) LongConfigKeys.longValueFlag.get();
                l.getClass();
                return l;
            }
            case 19: {
                final List flags = FlagRegistry.entries;
                ConfigHolder.supplier.get();
                return LongConfigKeys.secondaryStringFlag.get();
            }
            case 20: {
                final List flags = FlagRegistry.entries;
                ConfigHolder.supplier.get();
                return LongConfigKeys.tertiaryStringFlag.get();
            }
            case 21: {
                final List flags = FlagRegistry.entries;
                InstanceIdFlagsSupplier.INSTANCE.lazyValue.get();
                final Boolean b3 = (Boolean) MeasurementFlags4.disableInstanceIdFlag.get();
                b3.getClass();
                return b3;
            }
            default: {
                final List flags = FlagRegistry.entries;
                ExperimentFlagsHolder.supplier.get();
                final Boolean b2 = (Boolean) ExperimentFlags.enabledFlag.get();
                b2.getClass();
                return b2;
            }
        }
    }

    @Override
    public void collectDependencies(AbstractTypeSubstitutor context, ArrayList list) {
    }

    @Override
    public void onEvent(ViewModelProvider viewModelProvider, SuspendLambda continuation) {
        Function3 function3 = (Function3) continuation;
        // The continuation must also be a Function3. It is wrapped in a CatchLambda and registered
        // at BEFORE_STAGE through intercept on viewModelProvider.d.
        viewModelProvider.d.intercept(StageKind.BEFORE_STAGE, new CatchLambda(function3, null));
    }

    @Override
    public String toString() {
        // Every tag except 3 falls back to Object's class-name-and-hash text.
        switch (this.tag) {
            case 3:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean areEquivalent(Object newVal, Object oldVal) {
        // Returns false for every pair, even the same object twice, whatever the tag.
        return false;
    }

    @Override
    public void onDetach(SettingsSource settingsSource) {
    }
}
