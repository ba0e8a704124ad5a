/*
 * One class whose kind byte chooses the behaviour behind three interfaces: stage registration in
 * onEvent and a flag lookup in getValue, with shared static instances for the used kinds. Two
 * methods ignore kind: a static helper that packs bundle items into a marshalled Parcel byte
 * array, and wrapComponents, which rebuilds named registrar components around a wrapping factory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;

import com.google.firebase.components.ComponentRegistrar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class BundleCodec implements EventListener4, RegistrarProcessor, ValueSource2 {
    
    public final byte kind;
    public static final BundleCodec tagOne = new BundleCodec((byte) 1);
    public static final BundleCodec tagTwo = new BundleCodec((byte) 2);
    public static final BundleCodec tagThree = new BundleCodec((byte) 3);
    public static final BundleCodec tagFour = new BundleCodec((byte) 4);
    public static final BundleCodec tagFive = new BundleCodec((byte) 5);
    public static final BundleCodec tagSixteen = new BundleCodec((byte) 16);
    public static final BundleCodec tagSeventeen = new BundleCodec((byte) 17);
    public static final BundleCodec tagEighteen = new BundleCodec((byte) 18);
    public static final BundleCodec tagNineteen = new BundleCodec((byte) 19);
    public static final BundleCodec tagTwenty = new BundleCodec((byte) 20);
    public static final BundleCodec tagTwentyOne = new BundleCodec((byte) 21);
    public static final BundleCodec tagTwentyTwo = new BundleCodec((byte) 22);
    public static LoaderContext sharedRegistry;
    
    public BundleCodec(byte kind) {
        this.kind = kind;
    }
    
    /**
     * kind is fixed at 13 and options is not stored; the map created here is not kept either.
     */
    public BundleCodec(CodecOptions options) {
        this.kind = 13;
        String tag = CodecOptions.TAG;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }
    
    /**
     * Converts each item to a Bundle and attaches any bitmap as PNG bytes under KEY_BITMAP. The
     * list goes under "c" and timeDiff under "d", and the outer bundle is written to a pooled
     * Parcel, marshalled and recycled. The compress result is passed to PlayerUtilsKt.assertTrue.
     * An empty wrapper still yields bytes holding an empty list and the long.
     */
    public static byte[] marshallBundles(com.google.common.collect.ImmutableList wrapper, long timeDiff) {
        ArrayList list = new ArrayList(wrapper.size());
        for (BundleItem item : (Iterable<BundleItem>) wrapper) {
            Bundle bundle = item.toBundle();
            Bitmap bitmap = item.bitmap;
            if (bitmap != null) {
                ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
                PlayerUtilsKt.assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 0, memoryStream));
                bundle.putByteArray(BundleItem.KEY_BITMAP, memoryStream.toByteArray());
            }
            list.add(bundle);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("c", list);
        bundle2.putLong("d", timeDiff);
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeBundle(bundle2);
        byte[] byteArray = parcelObtain.marshall();
        // The Parcel is recycled only after marshall has copied its contents into the returned
        // array.
        parcelObtain.recycle();
        return byteArray;
    }
    
    @Override
    public void onEvent(ly5 owner, k1e listener) {
        switch (kind) {
            case 4: {
                kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) listener;
                RenderStageHandler registration = new RenderStageHandler(content, null);
                owner.renderStages.register(StageKind.RENDER_STAGE, registration);
                break;
            }
            default: {
                TransformBlock block = (TransformBlock) listener;
                TransformStageHandler handler = new TransformStageHandler(block, null);
                owner.transformStages.register(StageKind.TRANSFORM_PHASE, handler);
                break;
            }
        }
    }
    
    /**
     * Returns a new list in the original order. Components with a non-null name are rebuilt with
     * the same fields, but their factory is replaced by a MultiTaskAdapter holding the name and
     * the original component. eager is passed as 1 or 0. Components without a name are kept as
     * they are.
     */
    public List wrapComponents(ComponentRegistrar handler) {
        List<CallbackOwner> components = (List) handler.getComponents();
        ArrayList wrappedComponents = new ArrayList();
        for (CallbackOwner component : components) {
            String str = component.name;
            if (str != null) {
                MultiTaskAdapter factoryWrapper = new MultiTaskAdapter(str, component, (byte) 0);
                component = new CallbackOwner(
                        str,
                        component.types,
                        component.dependencies,
                        component.instantiation,
                        component.eager ? 1 : 0,
                        factoryWrapper,
                        component.events);
            }
            wrappedComponents.add(component);
        }
        return wrappedComponents;
    }
    
    @Override
    public Object getValue() {
        switch (kind) {
            case 16: {
                ((ServiceFlags) ServiceFlagsHolder.INSTANCE.supplier.get()).getClass();
                boolean booleanValue = (Boolean) ServiceFlags.enabled.value();
                return new Boolean(booleanValue);
            }
            case 17: {
                List defaults = FlagDefaults.ALL;
                ConfigFlagsHolder.INSTANCE.get().getClass();
                return (String) ConfigFlags.stringFlag.value();
            }
            case 18: {
                List defaults = FlagDefaults.ALL;
                ConfigFlagsHolder.INSTANCE.get().getClass();
                Long value = (Long) ConfigFlags.longFlag.value();
                value.getClass();
                return value;
            }
            case 19: {
                List defaults = FlagDefaults.ALL;
                ExperimentFlagsHolder.INSTANCE.get().getClass();
                return (String) ExperimentFlags.stringFlag.value();
            }
            case 20: {
                List defaults = FlagDefaults.ALL;
                ConfigFlagsHolder.INSTANCE.get().getClass();
                Long value = (Long) ConfigFlags.secondLongFlag.value();
                value.getClass();
                return value;
            }
            case 21: {
                List defaults = FlagDefaults.ALL;
                return FlagReader.read();
            }
            default: {
                List defaults = FlagDefaults.ALL;
                ((FeatureFlags) FeatureFlagsHolder.INSTANCE.supplier.get()).getClass();
                Boolean value = (Boolean) FeatureFlags.enabled.value();
                value.getClass();
                return value;
            }
        }
    }
}
