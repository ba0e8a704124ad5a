/*
 * Single function object that runs one of 30 small, unrelated branches chosen by a byte fixed at
 * construction: kinds 0 to 28, with a default for any other value. The branches cover context
 * unwrapping, semantics disabling, video format filtering, serial descriptor building, device type
 * detection, focus decisions and more. Most branches cast the argument to the type they expect, so
 * a wrong type throws ClassCastException. They call getClass() only so that a null argument throws
 * NullPointerException. Branches with nothing useful to return give Unit.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import ru.renritec.app.model.feeditems.FeedItem;
import kotlin.Unit;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.HashSet;
import java.util.Objects;

import ru.renritec.app.ui.view.search.AutocompleteLayout;
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.ImageAsset;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class BranchFunction implements OneArgFunction, ItemClickCallback {
    /**
     * Chosen once by the constructor; it selects the branch on every call to invoke.
     */
    public final byte kind;

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Context it = (Context) o;
                it.getClass();
                // Unwraps only one level: a ContextWrapper gives its base context, and any other
                // Context gives null.
                return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
            case 1:
                Builder semantics = (Builder) o;
                semantics.getClass();
                // Kinds 1, 14 and 23 do the same thing: they mark the semantics as disabled.
                semantics.setEnabled(false);
                return unit;
            case 2:
                VideoFormat format = (VideoFormat) o;
                format.getClass();
                // Accepts only landscape MP4: 1920x1080 video/mp4 gives true, while 1080x1920,
                // 1080x1080 or another mime type gives false.
                if (!format.mimeType.equals("video/mp4") || format.width <= format.height) {
                    return false;
                }
                return true;
            case 3:
                ((Integer) o).getClass();
                return unit;
            case 4:
                ((Long) o).getClass();
                return unit;
            case 5:
                CharSequence text = (CharSequence) o;
                text.getClass();
                // Returns the text length as a boxed Integer, for example 5 for "hello".
                return Integer.valueOf(text.length());
            case 6:
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) o;
                descriptorBuilder.getClass();
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Fields are added in call order, which sets each element's index in the
                // descriptor. All fields are nullable strings except imageAssets, a list of
                // ImageAsset.
                descriptorBuilder.field("title", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                JsonSerializer serializer = ImageAsset.Companion.serializer();
                serializer.getClass();
                descriptorBuilder.field("imageAssets", new ListDescriptor(Objects.requireNonNull(serializer.getDescriptor()), (byte) 1));
                descriptorBuilder.field("author", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("description", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("rating", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("likes", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("downloads", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("price", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("discountedPrice", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("phone", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("address", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("extraDescription", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("displayUrl", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("text", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                descriptorBuilder.field("linkUrl", BuiltinSerializersKt.getNullable(stringSerializer).getDescriptor());
                return unit;
            case 7:
                SearchAutocompleteKey searchAutocompleteKey = (SearchAutocompleteKey) o;
                int i = AutocompleteLayout.$r8$clinit;
                searchAutocompleteKey.getClass();
                return unit;
            case 8:
                ((AdEvent2) o).getClass();
                // Kinds 8 to 11 each null-check the event and return a new, empty HashSet on every
                // call.
                return new HashSet();
            case 9:
                ((AdEvent2) o).getClass();
                return new HashSet();
            case 10:
                ((AdEvent2) o).getClass();
                return new HashSet();
            case 11:
                ((AdEvent2) o).getClass();
                return new HashSet();
            case 12:
                // Kinds 12, 13, 26 and the default only cast the argument and return Unit; a null
                // argument passes.
                TextHolder playlist = (TextHolder) o;
                return unit;
            case 13:
                TextHolder playlist2 = (TextHolder) o;
                return unit;
            case 14:
                Builder semantics2 = (Builder) o;
                semantics2.getClass();
                semantics2.setEnabled(false);
                return unit;
            case 15:
                ((RunnableTask) o).run();
                return unit;
            case 16:
                Integer num = (Integer) o;
                // Unboxing throws on null; otherwise the same Integer object is returned.
                num.intValue();
                return num;
            case 17:
                ((Boolean) o).getClass();
                return true;
            case 18:
                ComposeScope scope = (ComposeScope) o;
                ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
                scope.getClass();
                Object deviceType;
                // A context that reports the leanback system feature is treated as TV, and any
                // other as phone or tablet.
                if (!((Context) ComposeHelper.consume(scope, localContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    DeviceTypes.INSTANCE.getClass();
                    deviceType = MobileDeviceType.PHONE_TABLET;
                } else {
                    deviceType = TvDeviceType.TV;
                }
                return deviceType;
            case 19:
                ((Session) o).getClass();
                return unit;
            case 20:
                // Kinds 20 and 28 differ only in the mode passed: 0 here, 1 there.
                ContentUtils.applyMode((ContentBuilder) o, 0);
                return unit;
            case 21:
                View view = (View) o;
                view.getClass();
                // Wraps the view in a new ViewBinder with tag 0 on each call.
                return new ViewBinder(view, 0);
            case 22:
                FeedItem item = (FeedItem) o;
                item.getClass();
                // Null-checks the feed item and always yields null.
                return null;
            case 23:
                Builder semantics3 = (Builder) o;
                semantics3.getClass();
                semantics3.setEnabled(false);
                return unit;
            case 24:
                StateHolder state = (StateHolder) o;
                // CANCEL only for a non-null state whose value is 4; a null state or any other
                // value gives DEFAULT.
                return state == null || state.value != 4 ? FocusRequester.DEFAULT : FocusRequester.CANCEL;
            case 25:
                HttpMethod httpMethod = (HttpMethod) o;
                httpMethod.getClass();
                // Length of the enum constant's name, for example 3 for GET or 4 for POST.
                return Integer.valueOf(httpMethod.name().length());
            case 26:
                ContentBuilder graphicsLayer = (ContentBuilder) o;
                return unit;
            case 27:
                Resettable onReset = (Resettable) o;
                onReset.getClass();
                // The cast requires the Resettable to be an ObservableImpl, otherwise it throws
                // ClassCastException; the flag is cleared before release.
                ObservableImpl observable = (ObservableImpl) onReset;
                observable.subscribed = false;
                Subscriptions.release(observable);
                return Boolean.FALSE;
            case 28:
                ContentUtils.applyMode((ContentBuilder) o, 1);
                return unit;
            default:
                TextHolder episode = (TextHolder) o;
                return unit;
        }
    }

    /**
     * Pass 0 to 28 to pick a branch; any other value runs the default branch.
     */
    public BranchFunction(byte kind) {
        this.kind = kind;
    }
}
