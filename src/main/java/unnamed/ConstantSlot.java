/*
 * ConstantSlot is one class whose byte kind selects its behaviour across many roles. The static
 * block builds one shared instance per kind, plus two BytePolicy values. getValue switches on kind
 * to read a configuration flag, and toString switches on it for a display name. The layout,
 * plugin, pipeline and signature methods ignore kind. Placement delegates to
 * CompactionStrategy.arrangeCompact. The plugin methods build and register a GzipCodec on a
 * PipelineClient.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.List;

public class ConstantSlot implements HorizontalArrangement, VerticalArrangement, PluginInstaller, SpacingProvider, LazyGridLayout, ArrangementLayout, Collector, SizeProvider, KeyedItem, ValueSupplier {
    public static final ConstantSlot unitType;
    public static final ConstantSlot crossAxisType;
    public static final BytePolicy sizeSpec;
    public static final BytePolicy fillSpec;
    public static final ConstantSlot wrapType;
    public static final ConstantSlot spacingType;
    public static final ConstantSlot boxedValue;
    public static final ConstantSlot rowType;
    public static final ConstantSlot columnType;
    public static final ConstantSlot measureType;
    public static final ConstantSlot placeType;
    public static final ConstantSlot layoutType;
    public static final ConstantSlot stateType;
    /**
     * Only getValue and toString read kind, so two instances that differ only in kind behave the
     * same everywhere else.
     */
    public final byte kind;

    static {
        // The instances are built once, at class load. Kinds 16 to 22 match the getValue branches.
        // Kinds 1, 2, 4 and 5 have no case of their own in either switch, so they fall to the
        // defaults.
        unitType = new ConstantSlot((byte) 1);
        crossAxisType = new ConstantSlot((byte) 2);
        sizeSpec = new BytePolicy((byte) 1);
        fillSpec = new BytePolicy((byte) 0);
        wrapType = new ConstantSlot((byte) 4);
        spacingType = new ConstantSlot((byte) 5);
        boxedValue = new ConstantSlot((byte) 16);
        rowType = new ConstantSlot((byte) 17);
        columnType = new ConstantSlot((byte) 18);
        measureType = new ConstantSlot((byte) 19);
        placeType = new ConstantSlot((byte) 20);
        layoutType = new ConstantSlot((byte) 21);
        stateType = new ConstantSlot((byte) 22);
    }

    public ConstantSlot(byte b) {
        this.kind = b;
    }

    @Override
    public Object newState() {
        return new SlotState();
    }

    @Override
    public ConstantLayout createLayout(LayoutDataSource source) {
        // getClass() throws NullPointerException for a null source before any layout is built.
        source.getClass();
        return new ConstantLayoutImpl(source);
    }

    @Override
    public Object getValue() {
        // Kinds 16 to 21 each read one fixed flag. Any other kind falls to the default and returns
        // LoggingFlag.value(); this covers stateType (22) and also unitType, crossAxisType,
        // wrapType and spacingType.
        switch (this.kind) {
            // Kind 16 null-checks the feature-flags instance from the holder, then returns the
            // flag's Boolean.
            case 16:
                ((FeatureFlags) FeatureFlagsHolder.INSTANCE.supplier.get()).getClass();
                boolean booleanValue = (Boolean) FeatureFlags.enabledFlag.read();
                return new Boolean(booleanValue);
            case 17:
                List list2 = FlagRegistry.allFlags;
                ConfigFlagsHolder.supplier.get().getClass();
                return (String) ConfigFlags.primaryStringFlag.read();
            case 18:
                List list3 = FlagRegistry.allFlags;
                ConfigFlagsHolder.supplier.get().getClass();
                Long l = (Long) ConfigFlags.longFlag.read();
                // getClass() makes a null flag value fail with NullPointerException rather than be
                // returned as null.
                l.getClass();
                return l;
            case 19:
                List list4 = FlagRegistry.allFlags;
                TimingFlagsHolder.supplier.get().getClass();
                Long l2 = (Long) TimingFlags.intervalFlag.read();
                l2.getClass();
                return l2;
            case 20:
                List list5 = FlagRegistry.allFlags;
                ConfigFlagsHolder.supplier.get().getClass();
                return (String) ConfigFlags.secondaryStringFlag.read();
            case 21:
                List list6 = FlagRegistry.allFlags;
                return TrackingFlag.value();
            default:
                List list7 = FlagRegistry.allFlags;
                return LoggingFlag.value();
        }
    }

    @Override
    public float getDefaultWeight() {
        return 0.0f;
    }

    @Override
    public void placeStart(LazyMeasureScope scope, int totalSize, int[] sizes, int[] outPositions) {
        // The false argument is fixed, so this placement does not depend on layout direction;
        // scope is unused.
        CompactionStrategy.arrangeCompact(totalSize, sizes, outPositions, false);
    }

    @Override
    public void placeWithDirection(LazyMeasureScope scope, int totalSize, int[] sizes, Direction direction, int[] outPositions) {
        // Left-to-right passes false; every other direction passes true, so only the reversal
        // argument differs.
        if (direction == Direction.Ltr) {
            CompactionStrategy.arrangeCompact(totalSize, sizes, outPositions, false);
        } else {
            CompactionStrategy.arrangeCompact(totalSize, sizes, outPositions, true);
        }
    }

    @Override
    public Object resolve(OneArgFunction configure) {
        // configure runs on a fresh TaggedValue. That value is not handed to the GzipCodec
        // returned next.
        configure.invoke(new TaggedValue((byte) 10));
        return new GzipCodec();
    }

    @Override
    public PluginKey getKey() {
        return GzipCodec.KEY;
    }

    @Override
    public String getEncodingName() {
        return "gzip";
    }

    @Override
    public void onEvent(PipelineClient client, SuspendBlock block) {
        ThreeArgSuspendFunction handler = (ThreeArgSuspendFunction) block;
        // The block must be a ThreeArgSuspendFunction, or the cast fails. It is wrapped and
        // registered at the STATE_PHASE stage.
        client.statePipeline.intercept(StageKind.STATE_PHASE, new CollectHandlerLambda(handler, null));
    }

    @Override
    public void emit(Object obj, PipelineClient client) {
        // obj must be the GzipCodec built by resolve; the cast rejects other types and getClass()
        // rejects null.
        GzipCodec codec = (GzipCodec) obj;
        codec.getClass();
        client.sendPipeline.intercept(StageKind.SEND_STAGE, new SendLambda(codec, client, null));
    }

    @Override
    public SemanticsConfig createSemantics(SemanticsScope scope) {
        scope.getClass();
        // Null-checks scope, then always returns null.
        return null;
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // The flag 64 is PackageManager.GET_SIGNATURES. The call throws NameNotFoundException when
        // the package is not installed.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public String toString() {
        // Only kinds 6 and 7 have names here. No static instance uses either kind, so every static
        // instance prints the Object default.
        switch (this.kind) {
            case 6:
                return "Arrangement#Center";
            case 7:
                return "Empty";
            default:
                return super.toString();
        }
    }
}
