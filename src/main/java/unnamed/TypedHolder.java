/*
 * Packs many unrelated roles into one class. Each instance keeps a byte kind and two untyped
 * slots, first and second. A constructor fills the slots for one role, and each role method casts
 * them back to the types it expects, so a method works only on a holder built for its role. Most
 * Kotlin type-system methods forward to TypeSystemUtils, passing this as the context when the
 * helper needs one. The rest build a preview channel from ContentValues, split text, switch view
 * visibility by state, read Gservices strings through a shared cache, scan a media stream for a
 * seek point, parse WebVTT styles and cues, evaluate operator calls, deserialize XML bodies and
 * pass HTTP results to a coroutine continuation.
 */
package unnamed;
import kotlin.jvm.internal.Reflection;
import okhttp3.internal.connection.RealCall;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.TimestampAdjuster;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.media3.common.ParserException;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.measurement.zzjk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;

import io.ktor.client.engine.okhttp.StreamAdapterIOException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import ru.renritec.rutubecore.application.RtApp;
import androidx.media3.extractor.text.SubtitleDecoder;

/**
 * Implements every callback and context interface its roles need at once. A method reached on a
 * holder built for another role casts a slot that holds another role's value and throws
 * ClassCastException. Methods that never read the slots, such as getVersion or most type-system
 * delegates, work on any holder.
 */
public class TypedHolder implements HttpLogger, TypeSystemContext, TypeCheckerContext, TypeSystemTypeProvider, TypeSystemInferenceExtension, Action2, SubtitleDecoder, TypeSystemSubstitutionContext, OnTaskCompleteListener, CastResult, TypeSystemBuilderContext {
    /**
     * Set by every constructor. Only toString and the byte-only constructor read it: the first to
     * choose a text format, the second to choose what to allocate.
     */
    public byte kind;
    /**
     * Its type depends on the role: ContentValues for the channel builder, the symbol map for the
     * evaluator, the searched text for the whitespace finders, and so on.
     */
    public Object first;
    /**
     * Paired with first by role: the channel logo, the creating thread of a per-thread value, the
     * delimiter for splitting, the continuation waiting for an HTTP result, and so on.
     */
    public Object second;

    /**
     * Chooses the starting contents of both slots from kind. Kind 14 leaves both null, and every
     * kind not listed gets the default pair.
     */
    public TypedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 6 is the preview channel builder: setDisplayName, setAppLinkIntentUri and
            // setInternalProviderId write into this map, setLogo fills second, and
            // buildPreviewChannel reads both.
            case 6:
                first = new ContentValues();
                return;
            case 8:
                first = new LinkedHashMap<>();
                second = new LinkedHashMap<>();
                return;
            case 14:
                return;
            // Kind 18 gives parseWebVtt its line reader in first and, in second, the style parser
            // with its own buffer and builder.
            case 18:
                first = new Mp4BoxReader();
                second = new WebVttCueParser();
                return;
            // Kind 22 builds the operator evaluator. First maps each operator symbol to its group,
            // and second is the fallback group that evaluateNode uses for any name missing from
            // the map.
            case 22:
                {
                    first = new HashMap<>();
                    second = new OperatorGroup((byte) 6);
                    OperatorGroup bitwise = new OperatorGroup((byte) 0);
                    ArrayList bitwiseOperators = bitwise.operators;
                    bitwiseOperators.add(OperatorKind.BITWISE_AND);
                    bitwiseOperators.add(OperatorKind.BITWISE_LEFT_SHIFT);
                    bitwiseOperators.add(OperatorKind.BITWISE_NOT);
                    bitwiseOperators.add(OperatorKind.BITWISE_OR);
                    bitwiseOperators.add(OperatorKind.BITWISE_RIGHT_SHIFT);
                    bitwiseOperators.add(OperatorKind.BITWISE_UNSIGNED_RIGHT_SHIFT);
                    bitwiseOperators.add(OperatorKind.BITWISE_XOR);
                    // Each group is registered only after its list is filled, because
                    // registerOperators copies the symbols present at call time into the map.
                    // Operators added to a group later would not be found.
                    registerOperators(bitwise);
                    OperatorGroup comparison = new OperatorGroup((byte) 1);
                    ArrayList comparisonOperators = comparison.operators;
                    comparisonOperators.add(OperatorKind.EQUALS);
                    comparisonOperators.add(OperatorKind.GREATER_THAN);
                    comparisonOperators.add(OperatorKind.GREATER_THAN_EQUALS);
                    comparisonOperators.add(OperatorKind.IDENTITY_EQUALS);
                    comparisonOperators.add(OperatorKind.IDENTITY_NOT_EQUALS);
                    comparisonOperators.add(OperatorKind.LESS_THAN);
                    comparisonOperators.add(OperatorKind.LESS_THAN_EQUALS);
                    comparisonOperators.add(OperatorKind.NOT_EQUALS);
                    registerOperators(comparison);
                    OperatorGroup control = new OperatorGroup((byte) 2);
                    ArrayList controlOperators = control.operators;
                    controlOperators.add(OperatorKind.APPLY);
                    controlOperators.add(OperatorKind.BLOCK);
                    controlOperators.add(OperatorKind.BREAK);
                    controlOperators.add(OperatorKind.CASE);
                    controlOperators.add(OperatorKind.DEFAULT);
                    controlOperators.add(OperatorKind.CONTINUE);
                    controlOperators.add(OperatorKind.DEFINE_FUNCTION);
                    controlOperators.add(OperatorKind.FN);
                    controlOperators.add(OperatorKind.IF);
                    controlOperators.add(OperatorKind.QUOTE);
                    controlOperators.add(OperatorKind.RETURN);
                    controlOperators.add(OperatorKind.SWITCH);
                    controlOperators.add(OperatorKind.TERNARY);
                    registerOperators(control);
                    OperatorGroup logical = new OperatorGroup((byte) 3);
                    ArrayList logicalOperators = logical.operators;
                    logicalOperators.add(OperatorKind.AND);
                    logicalOperators.add(OperatorKind.NOT);
                    logicalOperators.add(OperatorKind.OR);
                    registerOperators(logical);
                    OperatorGroup loops = new OperatorGroup((byte) 4);
                    ArrayList loopOperators = loops.operators;
                    loopOperators.add(OperatorKind.FOR_IN);
                    loopOperators.add(OperatorKind.FOR_IN_CONST);
                    loopOperators.add(OperatorKind.FOR_IN_LET);
                    loopOperators.add(OperatorKind.FOR_LET);
                    loopOperators.add(OperatorKind.FOR_OF);
                    loopOperators.add(OperatorKind.FOR_OF_CONST);
                    loopOperators.add(OperatorKind.FOR_OF_LET);
                    loopOperators.add(OperatorKind.WHILE);
                    registerOperators(loops);
                    OperatorGroup arithmetic = new OperatorGroup((byte) 5);
                    ArrayList arithmeticOperators = arithmetic.operators;
                    arithmeticOperators.add(OperatorKind.ADD);
                    arithmeticOperators.add(OperatorKind.DIVIDE);
                    arithmeticOperators.add(OperatorKind.MODULUS);
                    arithmeticOperators.add(OperatorKind.MULTIPLY);
                    arithmeticOperators.add(OperatorKind.NEGATE);
                    arithmeticOperators.add(OperatorKind.POST_DECREMENT);
                    arithmeticOperators.add(OperatorKind.POST_INCREMENT);
                    arithmeticOperators.add(OperatorKind.PRE_DECREMENT);
                    arithmeticOperators.add(OperatorKind.PRE_INCREMENT);
                    arithmeticOperators.add(OperatorKind.SUBTRACT);
                    registerOperators(arithmetic);
                    OperatorGroup misc = new OperatorGroup((byte) 7);
                    ArrayList miscOperators = misc.operators;
                    miscOperators.add(OperatorKind.ASSIGN);
                    miscOperators.add(OperatorKind.CONST);
                    miscOperators.add(OperatorKind.CREATE_ARRAY);
                    miscOperators.add(OperatorKind.CREATE_OBJECT);
                    miscOperators.add(OperatorKind.EXPRESSION_LIST);
                    miscOperators.add(OperatorKind.GET);
                    miscOperators.add(OperatorKind.GET_INDEX);
                    miscOperators.add(OperatorKind.GET_PROPERTY);
                    miscOperators.add(OperatorKind.NULL);
                    miscOperators.add(OperatorKind.SET_PROPERTY);
                    miscOperators.add(OperatorKind.TYPEOF);
                    miscOperators.add(OperatorKind.UNDEFINED);
                    miscOperators.add(OperatorKind.VAR);
                    // If two groups shared a symbol, the one registered later would own it, since
                    // registration overwrites map entries. Misc is registered last.
                    registerOperators(misc);
                    return;
                }
            // Any kind not handled above starts with two VelocityTracker objects, each built with
            // 0.
            default:
                first = new VelocityTracker(0);
                second = new VelocityTracker(0);
                return;
        }
    }

    /**
     * Puts the character into a CharMatcher, wraps that in a TaggedHolder2 and passes it to
     * whichever one-argument constructor overload resolution picks for that type.
     */
    public static TypedHolder ofChar(char separator) {
        CharMatcher matcher = new CharMatcher(separator, (byte) 0);
        return new TypedHolder(new TaggedHolder2(matcher, (byte) 18));
    }

    public static TypedHolder ofString(String separator) {
        PlayerUtilsKt.checkStateMessage("The separator may not be the empty string.", separator.length() != 0);
        // A one-character separator goes through ofChar, so "," and ',' take the same path. Longer
        // separators, such as "::", go through StrictDelimiter.
        if (separator.length() == 1) {
            return ofChar(separator.charAt(0));
        }
        return new TypedHolder(new StrictDelimiter((byte) 6, separator));
    }

    /**
     * Pairs Context.class in first with the application in second under kind 26.
     */
    public static TypedHolder forApp(RtApp app) {
        return new TypedHolder(Context.class, app, (byte) 26);
    }

    @Override
    public void trackType(TypeBase type) {
        TypeSystemUtils.trackType(type);
    }

    @Override
    public void trackSubtype(TypeBase type, TypeConstructorMarker constructor) {
        // Nothing to record.
    }

    @Override
    public int getTypeArgumentCount(TypeConstructorMarker constructor) {
        return TypeSystemUtils.parametersCount(constructor);
    }

    @Override
    public ClassDescriptor findCommonSupertype(SimpleTypeMarker left, SimpleTypeMarker right) {
        return TypeSystemUtils.findCommonSupertype(this, left, right);
    }

    /**
     * For a flexible type, returns its upper bound. For any other type, or a flexible type whose
     * upperBound helper gives null, returns the type seen as a simple type.
     */
    @Override
    public TypeBase getUpperBoundSimpleType(KotlinTypeMarker type) {
        // getClass is used only so that a null type throws NullPointerException right away.
        type.getClass();
        FlexibleTypeWrapper flexible = TypeSystemUtils.asFlexibleType(type);
        if (flexible != null) {
            RenderableType upperBound = TypeSystemUtils.upperBound(flexible);
            if (upperBound != null) {
                return upperBound;
            }
        }
        RenderableType simpleType = TypeSystemUtils.asSimpleType(type);
        // The same null check on the fallback: a type that is neither flexible nor simple gets
        // null from asSimpleType and throws here instead of being returned.
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Valid only on a kind 6 holder. Forces the type column to TYPE_PREVIEW, then requires a
     * non-empty display name and a non-empty app link intent URI, checked in that order, so a
     * builder missing both reports the name first.
     */
    public PreviewChannel buildPreviewChannel() {
        ((ContentValues) first).put("type", "TYPE_PREVIEW");
        if (!TextUtils.isEmpty(((ContentValues) first).getAsString("display_name"))) {
            if (!TextUtils.isEmpty(((ContentValues) first).getAsString("app_link_intent_uri"))) {
                PreviewChannel channel = new PreviewChannel();
                // The channel gets this same ContentValues object, not a copy, so later setter
                // calls on the builder also change the channel already built.
                channel.values = (ContentValues) first;
                channel.logo = (Bitmap) second;
                // True exactly when setLogo was given a non-null bitmap.
                channel.logoChanged = channel.logo != null;
                return channel;
            }
            // Reached with a name but no URI. The reason goes to throwIllegalStateMessage, and the
            // null below is returned only if that call comes back.
            MultiAdapter.throwIllegalStateMessage("Need app link intent uri for channel. Use method setAppLinkIntent or setAppLinkIntentUri to set it.");
            return null;
        }
        MultiAdapter.throwIllegalStateMessage("Need channel name. Use method setDisplayName(String) to set it.");
        return null;
    }

    /**
     * Passes the start event to the listener in first, and drops it when no listener is set.
     */
    @Override
    public void onLoadStarted(String url, long startTime, long duration, long size) {
        CastResult listener = (CastResult) first;
        if (listener != null) {
            listener.onLoadStarted(url, startTime, duration, size);
        }
    }

    /**
     * Kind 11 per-thread value: returns the stored object only on the thread that created this
     * holder. Any other thread gets the illegal-state message.
     */
    public Object getValue() {
        if (hasValue()) {
            return first;
        }
        MultiAdapter.throwIllegalStateMessage("No value in this thread (hasValue should be checked before)");
        return null;
    }

    /**
     * Intersects a list of types. An empty list is reported as an error, one type is returned as
     * it is, and two or more are intersected through IntersectionTypeFactory, keeping flexibility
     * when any input is flexible.
     */
    @Override
    public KotlinTypeMarker intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                // Sized from the input list, since each element adds exactly one lower bound.
                ArrayList lowerBounds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(types, 10));
                Iterator iterator = types.iterator();
                boolean errorTypePresent = false;
                boolean flexibleTypePresent = false;
                while (iterator.hasNext()) {
                    ClassDescriptor type = (ClassDescriptor) iterator.next();
                    // Once an error type is seen the flag stays true, but the loop goes on so that
                    // every element is still sorted into a lower bound.
                    errorTypePresent = errorTypePresent || HeadersUtils.isError(type);
                    RenderableType simpleType;
                    if (type instanceof RenderableType) {
                        simpleType = (RenderableType) type;
                    } else {
                        if (!(type instanceof FlexibleTypeWrapper)) {
                            // An element that is neither simple nor flexible ends the call here.
                            ExceptionThrower.throwNoWhenBranchMatched();
                            return null;
                        }
                        // A flexible element adds its lower bound here. Its upper bound is
                        // gathered in the second pass below.
                        simpleType = ((FlexibleTypeWrapper) type).lowerBound;
                        flexibleTypePresent = true;
                    }
                    lowerBounds.add(simpleType);
                }
                // Any error type makes the whole result an error type, whose message carries the
                // text of the input list.
                if (errorTypePresent) {
                    String[] typeNames = {types.toString()};
                    return ErrorFormatter.createErrorType(ErrorReason.INTERSECTION_OF_ERROR_TYPES, typeNames);
                }
                IntersectionTypeFactory factory = IntersectionTypeFactory.INSTANCE;
                if (!flexibleTypePresent) {
                    // With only simple types, the lower bounds are the types themselves, so one
                    // intersection is enough; for example, [A, B] gives intersect([A, B]).
                    return factory.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(types, 10));
                Iterator upperIterator = types.iterator();
                while (upperIterator.hasNext()) {
                    upperBounds.add(AppUtils.getUpperBound((ClassDescriptor) upperIterator.next()));
                }
                // Example: for [A, B..C], the lower list is [A, B] and the upper list is
                // [getUpperBound(A), getUpperBound(B..C)]. The result is a flexible type from
                // intersect of the first list to intersect of the second.
                return CoroutineScopeFactory.flexibleType(factory.intersect(lowerBounds), factory.intersect(upperBounds));
            }
            // Example: a one-element list [T] returns T unchanged and skips the error and
            // flexibility checks.
            return (ClassDescriptor) CollectionUtils.single(types);
        }
        MultiAdapter.throwIllegalStateMessage("Expected some types");
        return null;
    }

    /**
     * Compares, by identity, the thread saved by the one-argument constructor with the caller's
     * thread.
     */
    public boolean hasValue() {
        return (Thread) second == Thread.currentThread();
    }

    @Override
    public TypeArgumentMarker asTypeArgument(KotlinTypeMarker type) {
        return TypeSystemUtils.asTypeArgument(type);
    }

    /**
     * Passes a measurement event to the proxy in first. A RemoteException from the proxy is logged
     * as a warning through the service read from second, and is silently dropped when that service
     * is null.
     */
    public void interceptEvent(long timestamp, Bundle params, String origin, String name) {
        try {
            ((EventInterceptorProxy) first).interceptEvent(timestamp, params, origin, name);
        } catch (RemoteException e) {
            MeasurementService service = ((AppMeasurementDynamiteService) second).a;
            if (service != null) {
                MeasurementLogger logger = service.logger;
                // The logger is checked for initialization before it is used.
                MeasurementService.checkInitialized(logger);
                logger.warning.log(e, "Event interceptor threw exception");
            }
        }
    }

    /**
     * Walks boundaries backward from p using the searcher in second. Returns the first boundary
     * whose preceding character in first is not whitespace, or -1 once the searcher runs out.
     */
    @Override
    public int findPreviousNonWhitespace(int p) {
        int r = p;
        while ((r = ((WhitespaceSearcher) second).preceding(r)) != -1) {
            // A boundary at 0 has no character before it, so the search stops there instead of
            // reading index -1.
            if (r == 0) {
                return -1;
            }
            if (!Character.isWhitespace(((CharSequence) first).charAt(r - 1))) {
                return r;
            }
        }
        return -1;
    }

    /**
     * Builds a checker state that uses this holder as its type-system context, with the default
     * preparator and refiner.
     */
    public TypeCheckerState newTypeCheckerState() {
        return new TypeCheckerState(true, true, true, this, DefaultTypePreparator.INSTANCE, DefaultTypeRefiner.INSTANCE);
    }

    @Override
    public TypeArgumentMarker toTypeProjection(CapturedTypeMarker type) {
        return TypeSystemUtils.toTypeProjection(type);
    }

    @Override
    public TypeParameterMarker getTypeParameter(TypeConstructorMarker constructor, int index) {
        return TypeSystemUtils.getTypeParameter(constructor, index);
    }

    @Override
    public boolean isDefinitelyNotNullType(KotlinTypeMarker type) {
        // After the null check, only NotNullTypeWrapper instances count as definitely not null.
        type.getClass();
        return type instanceof NotNullTypeWrapper;
    }

    /**
     * Unwraps a definitely-not-null type to its original simple type. Any other type is cast to
     * SimpleTypeMarker as it is, so a type of neither shape throws ClassCastException.
     */
    public SimpleTypeMarker asCapturedSimpleType(TypeBase type) {
        DefinitelyNotNullType definitelyNotNull = TypeSystemUtils.asDefinitelyNotNullType(type);
        if (definitelyNotNull != null) {
            RenderableType original = definitelyNotNull.original;
            if (original != null) {
                return original;
            }
        }
        return (SimpleTypeMarker) type;
    }

    @Override
    public void recordRelation(TypeBase type) {
        TypeSystemUtils.recordType(type);
    }

    /**
     * A null URI stores a null value under the key, so buildPreviewChannel then rejects the
     * builder as missing its URI.
     */
    public void setAppLinkIntentUri(Uri uri) {
        ((ContentValues) first).put("app_link_intent_uri", uri == null ? null : uri.toString());
    }

    @Override
    public TypeBase withNullability(TypeBase type) {
        return TypeSystemUtils.withNullability(type);
    }

    /**
     * Calling toString on name means a null name throws NullPointerException here instead of
     * storing null.
     */
    public void setDisplayName(String name) {
        ((ContentValues) first).put("display_name", name.toString());
    }

    @Override
    public TypeBase asSimpleType(KotlinTypeMarker type) {
        return TypeSystemUtils.asSimpleType(type);
    }

    public void setInternalProviderId(String id) {
        ((ContentValues) first).put("internal_provider_id", id);
    }

    @Override
    public boolean isNothingType(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isNothingType(constructor);
    }

    /**
     * Read by buildPreviewChannel, which marks the logo as changed only when this value is
     * non-null.
     */
    public void setLogo(Bitmap logo) {
        this.second = logo;
    }

    @Override
    public boolean isCapturedType(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isCapturedType(constructor);
    }

    /**
     * Splits input with the Delimiter in second, passing this holder along with the input, and
     * copies the pieces into a list callers cannot modify. Empty input still goes through the
     * delimiter.
     */
    public List splitToList(CharSequence input) {
        // A null input throws here, before the delimiter is used.
        input.getClass();
        Iterator parts = ((Delimiter) this.second).split(this, input);
        ArrayList result = new ArrayList<>();
        while (true) {
            SplitIterator iterator = (SplitIterator) parts;
            if (!iterator.hasNext()) {
                return Collections.unmodifiableList(result);
            }
            result.add((String) iterator.next());
        }
    }

    @Override
    public TypeArgumentMarker getArgument(KotlinTypeMarker type, int index) {
        return TypeSystemUtils.getArgument(type, index);
    }

    /**
     * Switches a kind 16 holder to show exactly one state. Asking for the state that is already
     * the only one shown returns without touching any view.
     */
    public void showState(Enum state) {
        Set visibleStates = PlayerUtilsKt.singletonSet(state);
        if (visibleStates.equals((Set) second)) {
            return;
        }
        CollectionUtils.subtract((Iterable) (Set) second, (Iterable) visibleStates);
        // Updates every mapped view, not only those of the old and new states, so each switch also
        // resets every alpha to 1.
        applyVisibility(visibleStates);
        // Saved so that the next call can spot a repeat request.
        second = visibleStates;
    }

    @Override
    public TypeArgumentList getArgumentList(TypeBase type) {
        return TypeSystemUtils.getArgumentList(type);
    }

    /**
     * A state can own several views. Each view takes its visibility from whether its state is in
     * visibleStates.
     */
    public void applyVisibility(Set visibleStates) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) first).entrySet()) {
            Enum state = (Enum) entry.getKey();
            Set views = (Set) entry.getValue();
            // 0 shows the view, 8 removes it from layout.
            int visibility = visibleStates.contains(state) ? 0 : 8;
            for (View view : (Set<View>) views) {
                view.setVisibility(visibility);
                view.setAlpha(1.0F);
            }
        }
    }

    @Override
    public KotlinTypeMarker prepareType(KotlinTypeMarker type) {
        return TypeSystemUtils.prepareType(this, type);
    }

    /**
     * Looks up one Gservices string for the key in second, using the context held by the
     * TypedHolder2 in first and the cache in the static GservicesState.cache, which also holds the
     * boolean, int, long and float maps.
     */
    public Object getGservicesString() {
        TypedHolder2 holder = (TypedHolder2) this.first;
        String key = (String) this.second;
        Context context = (Context) holder.context;
        context.getClass();
        ContentResolver contentResolver = context.getContentResolver();
        GservicesCache cache = GservicesState.cache;
        if (contentResolver != null) {
            Object version;
            synchronized (cache) {
                HashMap strings = (HashMap) cache.stringCache;
                AtomicBoolean changed = (AtomicBoolean) cache.changed;
                // First use: creates the string map with capacity 16 and load factor 1, creates a
                // fresh version token and registers a ContentObserverAdapter for the content URI,
                // with descendants included because of the true argument.
                if (strings == null) {
                    changed.set(false);
                    cache.stringCache = new HashMap<>(16, 1.0F);
                    cache.version = new Object();
                    contentResolver.registerContentObserver(GservicesUris.CONTENT_URI, true, new ContentObserverAdapter(cache));
                } else if (changed.getAndSet(false)) {
                    ((HashMap) cache.stringCache).clear();
                    ((HashMap) cache.booleanCache).clear();
                    ((HashMap) cache.intCache).clear();
                    ((HashMap) cache.longCache).clear();
                    ((HashMap) cache.floatCache).clear();
                    // When the changed flag was set, all five typed maps are cleared and the
                    // version token is replaced, so lookups already under way don't store their
                    // older answers.
                    cache.version = new Object();
                }
                // The token is read while the lock is held, so the store below can tell whether an
                // invalidation happened during the provider query.
                version = cache.version;
                // Uses containsKey rather than get, so a key cached with a null value is still a
                // hit and skips the query.
                if (((HashMap) cache.stringCache).containsKey(key)) {
                    String cached = (String) ((HashMap) cache.stringCache).get(key);
                    return cached;
                }
            }
            String value;
            Uri uri = GservicesUris.CONTENT_URI;
            try {
                // An unstable client is acquired. The finally below releases it whether or not the
                // query succeeds.
                ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(uri);
                if (client == null) {
                    throw new zzjk("Unable to acquire ContentProviderClient");
                }
                try {
                    // The key is the only selection argument. The value is read from column 1 of
                    // the first row, and a cursor with no rows gives null.
                    try (Cursor cursor = client.query(uri, null, null, new String[]{key}, null)) {
                        if (cursor == null) {
                            throw new zzjk("ContentProvider query returned null cursor");
                        }
                        value = cursor.moveToFirst() ? cursor.getString(1) : null;
                    } catch (RemoteException e) {
                        // RemoteException is turned into zzjk, so the single catch below makes any
                        // failure to acquire or query return null without caching anything.
                        throw new zzjk("ContentProvider query failed", e);
                    }
                } finally {
                    client.release();
                }
            } catch (zzjk e) {
                return null;
            }
            if (value != null && value.equals(null)) {
                value = null;
            }
            synchronized (cache) {
                // Stored only if no invalidation replaced the version since the lookup. Otherwise
                // the answer is returned but not cached.
                if (version == cache.version) {
                    ((HashMap) cache.stringCache).put(key, value);
                }
            }
            if (value != null) {
                return value;
            }
            return null;
        }
        // Reached only when getContentResolver returned null; the cache is null-checked before the
        // error message.
        cache.getClass();
        MultiAdapter.throwIllegalStateMessage("ContentResolver needed with GservicesDelegateSupplier.init()");
        return null;
    }

    @Override
    public boolean isInlineClassType(KotlinTypeMarker type) {
        return TypeSystemUtils.isInlineClassType(type);
    }

    /**
     * Maps the text of each symbol in the group to the group. A symbol already in the map is
     * overwritten.
     */
    public void registerOperators(OperatorGroup operatorGroup) {
        for (OperatorKind operatorKind : (ArrayList<OperatorKind>) operatorGroup.operators) {
            String symbol = operatorKind.symbol().toString();
            ((HashMap) first).put(symbol, operatorGroup);
        }
    }

    @Override
    public boolean isSameTypeParameter(TypeParameterMarker parameter, TypeConstructorMarker constructor) {
        return TypeSystemUtils.isSameTypeParameter(parameter, constructor);
    }

    @Override
    public int argumentsCount(KotlinTypeMarker type) {
        return TypeSystemUtils.argumentsCount(type);
    }

    /**
     * Dispatches a CallExpression by its name: the group registered for that symbol, or the
     * fallback group in second, evaluates it with the scope and the call's arguments. Any other
     * node comes back unchanged.
     */
    public ExpressionNode evaluateNode(DecayAnimationData scope, ExpressionNode node) {
        // The scope must be non-null even for nodes that are returned as they are.
        Checks.checkNotNull(scope);
        if (node instanceof CallExpression) {
            CallExpression call = (CallExpression) node;
            ArrayList arguments = call.arguments;
            String operator = call.name;
            HashMap groups = (HashMap) this.first;
            return (groups.containsKey(operator) ? (OperatorGroup) groups.get(operator) : (OperatorGroup) second).evaluate(operator, scope, arguments);
        }
        return node;
    }

    @Override
    public boolean isStarArgument(TypeArgumentMarker argument) {
        return TypeSystemUtils.isStarArgument(argument);
    }

    @Override
    public VarianceKind getTypeVariance(TypeArgumentMarker argument) {
        return TypeSystemUtils.getTypeVariance(argument);
    }

    /**
     * Resumes the continuation in second with the response, unless the call was canceled, in which
     * case nothing is delivered.
     */
    @Override
    public void onResponse(ContinuationHandle call, HttpResponse response) {
        if (!((RealCall) call).isCanceled()) {
            ((CancellableContinuation) second).resumeWith(response);
        }
    }

    /**
     * Clears the tracker's pending load before notifying, so the listener already sees no pending
     * load. The clear also happens when no listener is set.
     */
    @Override
    public void onLoadFinished(String url, long startTime, int dataType, Object data, long duration, long size) {
        ((LoadTracker) second).pendingLoad = null;
        CastResult listener = (CastResult) this.first;
        if (listener != null) {
            listener.onLoadFinished(url, startTime, dataType, data, duration, size);
        }
    }

    @Override
    public CapturedTypeMarker captureFromExpression(CaptureMarker type) {
        return TypeSystemUtils.captureFromExpression(type);
    }

    /**
     * Kind 7 seek search: peeks up to 20000 bytes ahead without consuming them, finds four-byte
     * marks equal to 442 and reads a clock value after each. Returns type -1 with the time when
     * the first clock is already past the target, type 0 with a byte offset for a clock near the
     * target, type -2 with the last time when every clock is earlier, or NOT_FOUND.
     */
    @Override
    public SeekSearchResult seekPosition(ExtractorInput input, long targetTimestamp) throws IOException {
        long inputPosition = input.getPosition();
        // Example: a length of 50000 at position 45000 gives min(20000, 5000) = 5000 bytes to
        // peek.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - inputPosition);
        Mp4BoxReader packetBuffer = (Mp4BoxReader) this.second;
        // reset sizes the buffer for this window, and peekFully fills it from the input.
        packetBuffer.reset(bytesToSearch);
        input.peekFully(packetBuffer.data, 0, bytesToSearch);
        int lastPackStartPosition = -1;
        int lastScrPosition = -1;
        // -9223372036854775807L marks an unset time.
        long lastScrTimeInRange = -9223372036854775807L;
        while (packetBuffer.bytesLeft() >= 4) {
            // Not on a 442 mark: moves one byte and tries again, so a mark is found at any offset.
            if (ByteReads.peekInt(packetBuffer.position, packetBuffer.data) != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            // The clock is read straight after the mark. When none is read, the pack is only
            // skipped.
            long scr = PsTimestamps.readScr(packetBuffer);
            if (scr != -9223372036854775807L) {
                long scrTime = ((TimestampAdjuster) this.first).adjustTsTimestamp(scr);
                // The first clock past the target: with no earlier clock in range, returns type -1
                // with this time; otherwise returns the offset of the last clock in range.
                if (scrTime > targetTimestamp) {
                    if (lastScrTimeInRange == -9223372036854775807L) {
                        return new SeekSearchResult(-1, scrTime, inputPosition);
                    }
                    return new SeekSearchResult(0, -9223372036854775807L, inputPosition + lastScrPosition);
                }
                lastScrTimeInRange = scrTime;
                lastScrPosition = packetBuffer.position;
                // Example: for target 5000000 and clock 4950000, 100000 + 4950000 is past the
                // target, so this clock is close enough and its offset is returned at once.
                if (100000L + lastScrTimeInRange > targetTimestamp) {
                    return new SeekSearchResult(0, -9223372036854775807L, inputPosition + lastScrPosition);
                }
            }
            // Skips the rest of the pack. Whenever the window ends too early it jumps to limit,
            // which ends the outer loop.
            int limit = packetBuffer.limit;
            skipPack: {
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                packetBuffer.skipBytes(9);
                // Only the low three bits count stuffing bytes, so a byte of 0xFF gives 7.
                int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                packetBuffer.skipBytes(stuffingLength);
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                // When the next four bytes read 443, that block is skipped using the two-byte
                // length that follows it.
                if (ByteReads.peekInt(packetBuffer.position, packetBuffer.data) == 443) {
                    packetBuffer.skipBytes(4);
                    int headerLength = packetBuffer.readUnsignedShort();
                    if (packetBuffer.bytesLeft() < headerLength) {
                        packetBuffer.setPosition(limit);
                        break skipPack;
                    }
                    packetBuffer.skipBytes(headerLength);
                }
                // Steps over packets while the next four bytes have their top 24 bits equal to 1
                // and are neither 442 nor 441. Each packet is skipped by its two-byte length,
                // capped at limit.
                while (packetBuffer.bytesLeft() >= 4) {
                    int startCode = ByteReads.peekInt(packetBuffer.position, packetBuffer.data);
                    if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                        break;
                    }
                    packetBuffer.skipBytes(4);
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit);
                        break;
                    }
                    int packetLength = packetBuffer.readUnsignedShort();
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength));
                }
            }
            // Records where the next pack starts; the type -2 result reports this offset.
            lastPackStartPosition = packetBuffer.position;
        }
        // The window ended with every clock at or below the target, so the last one is reported
        // with the start of the last pack scanned.
        if (lastScrTimeInRange != -9223372036854775807L) {
            return new SeekSearchResult(-2, lastScrTimeInRange, inputPosition + lastPackStartPosition);
        }
        // No clock was found anywhere in the window.
        return SeekSearchResult.NOT_FOUND;
    }

    /**
     * Reads the XML body into the Class in first with the Persister in second, in strict mode, and
     * always closes the body. RuntimeException and IOException pass through unchanged, other
     * exceptions are wrapped in RuntimeException, and the outer catch rethrows everything through
     * sneakyThrow.
     */
    @Override
    public Object deserializeBody(Object value) {
        try {
            ResponseBodyWrapper body = (ResponseBodyWrapper) value;
            Class type = (Class) this.first;
            Object result;
            try {
                Serializer serializer = (Persister) this.second;
                ResponseReader reader = body.reader;
                // The reader is stored on the body, so later reads of the same body reuse it.
                if (reader == null) {
                    BufferSource source = body.getSource();
                    ContentTypeParser contentType = body.getContentType();
                    Charset charset;
                    // Falls back to UTF-8 when there is no content type or it names no charset.
                    if (contentType == null || (charset = ContentTypeParser.charset(contentType)) == null) {
                        charset = CharsetHolder.UTF_8;
                    }
                    reader = new ResponseReader(source, charset);
                    body.reader = reader;
                }
                result = serializer.read(type, reader, true);
                // A null result from the serializer becomes an IllegalStateException that names
                // the target class.
                if (result == null) {
                    String message = "Could not deserialize body as " + type;
                    throw new IllegalStateException(message);
                }
            } catch (RuntimeException | IOException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                body.close();
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean isCapturedTypeArgument(CaptureMarker type) {
        return type instanceof CapturedType;
    }

    /**
     * Works like getUpperBoundSimpleType but with the lower bound.
     */
    @Override
    public TypeBase getLowerBoundSimpleType(KotlinTypeMarker type) {
        type.getClass();
        FlexibleTypeWrapper flexible = TypeSystemUtils.asFlexibleType(type);
        if (flexible != null) {
            RenderableType lowerBound = TypeSystemUtils.lowerBound(flexible);
            if (lowerBound != null) {
                return lowerBound;
            }
        }
        RenderableType simpleType = TypeSystemUtils.asSimpleType(type);
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Walks boundaries forward from p and returns the first one whose following character in first
     * is not whitespace. A boundary equal to the text length has no following character, so the
     * result is -1.
     */
    @Override
    public int seekNonWhitespaceFromEnd(int p) {
        int r = p;
        CharSequence text = (CharSequence) this.first;
        while ((r = ((WhitespaceSearcher) second).following(r)) != -1) {
            if (r == text.length()) {
                return -1;
            }
            if (!Character.isWhitespace(text.charAt(r))) {
                return r;
            }
        }
        return -1;
    }

    @Override
    public Collection getSupertypes(TypeConstructorMarker constructor) {
        return TypeSystemUtils.getSupertypes(constructor);
    }

    /**
     * Like findPreviousNonWhitespace, but tests the character at the boundary rather than the one
     * before it, and has no special case for 0.
     */
    @Override
    public int findPreviousNonWhitespaceStart(int p) {
        int r = p;
        while ((r = ((WhitespaceSearcher) second).preceding(r)) != -1) {
            if (!Character.isWhitespace(((CharSequence) first).charAt(r))) {
                return r;
            }
        }
        return -1;
    }

    @Override
    public boolean isTypeParameterType(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isTypeParameterType(constructor);
    }

    /**
     * Throws every time, so this holder never provides built-ins.
     */
    @Override
    public BuiltInsHolder unsupported() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public TypeConstructorMarker typeConstructorOf(TypeBase type) {
        return TypeSystemUtils.typeConstructorOf(type);
    }

    @Override
    public boolean isUnitType(TypeBase type) {
        return TypeSystemUtils.isUnit(TypeSystemUtils.typeConstructorOf(type));
    }

    /**
     * Returns the type passed through setNullability with false; makeNullable below makes the same
     * call with true.
     */
    @Override
    public TypeBase upperIfFlexible(TypeBase type) {
        return TypeSystemUtils.setNullability(type, false);
    }

    /**
     * Binds the variable named by second to argument in a new child of the scope in first and
     * returns that child. Each call creates a fresh child.
     */
    @Override
    public DecayAnimationData appendArgument(ExpressionNode argument) {
        DecayAnimationData scope = ((DecayAnimationData) first).newChildScope();
        scope.setVariable((String) second, argument);
        return scope;
    }

    @Override
    public TypeSubstitutionState createSubstitutor(TypeBase type) {
        return TypeSystemUtils.createSubstitutor(this, type);
    }

    /**
     * Counts type arguments: a TypeBase counts its type's arguments, a FilteredArrayList counts
     * its elements, and anything else is reported to TypeErrors.failWithType with its Kotlin class
     * and a message.
     */
    @Override
    public int getArgumentListSize(TypeArgumentList arguments) {
        arguments.getClass();
        if (arguments instanceof TypeBase) {
            return TypeSystemUtils.argumentsCount((KotlinTypeMarker) arguments);
        }
        if (arguments instanceof FilteredArrayList) {
            return ((FilteredArrayList) arguments).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        TypeErrors.failWithType(Reflection.getOrCreateKotlinClass(argumentsClass), builder);
        // Returned only if the failure report comes back.
        return 0;
    }

    @Override
    public Collection getTypeSupertypes(TypeBase type) {
        return TypeSystemUtils.getTypeSupertypes(this, type);
    }

    /**
     * Sends event code 4 to the player listener, then the positions in first and second with
     * reason 4.
     */
    @Override
    public void invoke(Object listener) {
        PlayerListener playerListener = (PlayerListener) listener;
        playerListener.getClass();
        playerListener.notifyEvent(4);
        playerListener.notifyPosition((PositionInfo) first, (PositionInfo) this.second, 4);
    }

    @Override
    public void ensureTyped(KotlinTypeMarker type) {
        type.getClass();
        TypeSystemUtils.asFlexibleType(type);
    }

    @Override
    public KotlinTypeMarker refineForApproximation(KotlinTypeMarker type) {
        return TypeSystemUtils.refineForApproximation(type);
    }

    @Override
    public KotlinTypeMarker createTypeFromArgument(TypeArgumentMarker argument) {
        return TypeSystemUtils.createTypeFromArgument(this, argument);
    }

    @Override
    public CaptureMarker captureFromSimple(SimpleTypeMarker type) {
        return TypeSystemUtils.captureFromSimple(this, type);
    }

    @Override
    public boolean isDynamicType(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isDynamicType(constructor);
    }

    @Override
    public boolean areEqualTypes(TypeBase left, TypeBase right) {
        return TypeSystemUtils.areEqualTypes(left, right);
    }

    /**
     * Logs through the static method found by the kind 0 constructor, with the tag "Ktor Client".
     * Uses the LogWriter held in the TaggedHolder2 in first when no method was found or when
     * invoking it throws.
     */
    @Override
    public void log(String message) {
        LogWriter writer = (LogWriter) ((TaggedHolder2) this.first).value;
        message.getClass();
        Method method = (Method) this.second;
        if (method == null) {
            writer.write(message);
            return;
        }
        try {
            // The null receiver works only for a static method; any failure, including a
            // non-static method, falls back to the writer.
            method.invoke(null, "Ktor Client", message);
        } catch (Throwable e) {
            writer.write(message);
        }
    }

    @Override
    public boolean isMarkedNullableType(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isMarkedNullableType(constructor);
    }

    /**
     * Both constructors must be Visibility instances. They then match if TypeSystemUtils sees the
     * same constructor, if the equivalence in second accepts them, or if the map in first pairs
     * either one with the other.
     */
    @Override
    public boolean areVisibilityEquivalent(TypeConstructorMarker c1, TypeConstructorMarker c2) {
        c1.getClass();
        c2.getClass();
        if (!(c1 instanceof Visibility)) {
            MultiAdapter.throwIllegalArgumentMessage("Failed requirement.");
            return false;
        }
        if (!(c2 instanceof Visibility)) {
            MultiAdapter.throwIllegalArgumentMessage("Failed requirement.");
            return false;
        }
        if (TypeSystemUtils.areSameConstructors(c1, c2)) {
            return true;
        }
        Visibility v1 = (Visibility) c1;
        Visibility v2 = (Visibility) c2;
        Map matchingConstructors = (Map) first;
        if (((ItemEquivalence) second).areEquivalent(v1, v2)) {
            return true;
        }
        if (matchingConstructors != null) {
            // Example: with the map {X -> Y}, both (X, Y) and (Y, X) match through the lookup of
            // X, even when the equivalence rejects them.
            Visibility a1 = (Visibility) matchingConstructors.get(v1);
            Visibility a2 = (Visibility) matchingConstructors.get(v2);
            if ((a1 != null && a1.equals(v2)) || (a2 != null && a2.equals(v1))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a type that is not nullable and whose constructor, found by resolveTypeConstructor,
     * is the Nothing constructor.
     */
    @Override
    public boolean isUnresolvedType(TypeBase type) {
        type.getClass();
        return TypeSystemUtils.isNothingType(resolveTypeConstructor(type)) && !TypeSystemUtils.isNullable(type);
    }

    /**
     * True when the simple view of the type, unwrapped from any definitely-not-null wrapper, can
     * be captured. A type with no simple view gives false.
     */
    @Override
    public boolean hasCaptured(TypeBase type) {
        RenderableType simpleType = TypeSystemUtils.asSimpleType(type);
        return (simpleType != null ? TypeSystemUtils.captureFromSimple(this, asCapturedSimpleType(simpleType)) : null) != null;
    }

    @Override
    public boolean isUnboundedType(TypeBase type) {
        type.getClass();
        return TypeSystemUtils.isMarkedNullableType(TypeSystemUtils.typeConstructorOf(type));
    }

    @Override
    public ArgumentSource asCaptured(KotlinTypeMarker type) {
        return TypeSystemUtils.asFlexibleType(type);
    }

    /**
     * Kind 25: when the task completes, the key in first is removed from the provider's secondary
     * map.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((ComponentHolder) second).secondary).remove((TaskKey) first);
    }

    /**
     * Bounds-checked get: for a type with two arguments, index 1 returns the argument, while 2 or
     * -1 return null.
     */
    @Override
    public TypeArgumentMarker getArgumentOrNull(TypeBase type, int index) {
        if (index >= 0 && index < TypeSystemUtils.argumentsCount(type)) {
            return TypeSystemUtils.getArgument(type, index);
        }
        return null;
    }

    /**
     * Uses the simple view when there is one and the lower bound otherwise, so a flexible type
     * resolves to its lower bound's constructor.
     */
    @Override
    public TypeConstructorMarker resolveTypeConstructor(KotlinTypeMarker type) {
        type.getClass();
        TypeBase simpleType = TypeSystemUtils.asSimpleType(type);
        return TypeSystemUtils.typeConstructorOf(simpleType == null ? getLowerBoundSimpleType(type) : simpleType);
    }

    @Override
    public VarianceKind getTypeVarianceOf(TypeParameterMarker parameter) {
        return TypeSystemUtils.getTypeVarianceOf(parameter);
    }

    @Override
    public boolean isFlexibleNullable(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isUnit(constructor);
    }

    @Override
    public KotlinTypeMarker lowerTypeOfCaptured(CaptureMarker type) {
        return TypeSystemUtils.lowerTypeOfCaptured(type);
    }

    @Override
    public CaptureMarker asCapturedTypeOf(TypeBase type) {
        return TypeSystemUtils.captureFromSimple(this, asCapturedSimpleType(type));
    }

    /**
     * Forward version: returns the first boundary after p whose preceding character in first is
     * not whitespace, or -1 once the searcher runs out.
     */
    @Override
    public int findNextNonWhitespaceEnd(int p) {
        int r = p;
        while ((r = ((WhitespaceSearcher) second).following(r)) != -1) {
            if (!Character.isWhitespace(((CharSequence) first).charAt(r - 1))) {
                return r;
            }
        }
        return -1;
    }

    @Override
    public boolean isRecursiveType(TypeConstructorMarker constructor) {
        return TypeSystemUtils.isRecursiveType(constructor);
    }

    @Override
    public CapturedTypeInfo getCapturedTypeInfo(CaptureMarker type) {
        return TypeSystemUtils.getCapturedTypeInfo(type);
    }

    @Override
    public boolean isCapturedInvariant(CaptureMarker type) {
        return TypeSystemUtils.isCapturedInvariant(type);
    }

    /**
     * Kind 15 joins two strings with ", ", so "a" and "b" give "a, b". Kind 17 writes the name, a
     * space, then "; " and the params joined by ";": "text/plain" with ["x=1", "y=2"] gives
     * "text/plain ; x=1;y=2". With no params, "text/plain " keeps its trailing space. Every other
     * kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 15:
                return (String) first + ", " + (String) this.second;
            case 17:
                {
                    StringBuilder builder = new StringBuilder().append((String) first).append(' ');
                    ArrayList params = (ArrayList) this.second;
                    return builder.append(params.isEmpty() ? "" : "; ".concat(CollectionUtils.joinToString(params, ";", null, null, null, 62)))
                            .toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * True when exactly one of the lower and upper bounds is marked nullable. A flexible A..A?
     * gives true; a plain A gives false, since both bounds are A.
     */
    @Override
    public boolean isNullabilityChanged(KotlinTypeMarker type) {
        type.getClass();
        return TypeSystemUtils.isMarkedNullable(getLowerBoundSimpleType(type)) != TypeSystemUtils.isMarkedNullable(getUpperBoundSimpleType(type));
    }

    /**
     * Kind 4: resumes the continuation in second with a failure, unless its state shows it was
     * cancelled, and translates the IO error first.
     */
    @Override
    public void resumeWithFailure(ContinuationHandle call, IOException exception) {
        Throwable cause = exception;
        CancellableContinuation continuation = (CancellableContinuation) this.second;
        if (continuation.getState() instanceof CancelledStateMarker) {
            return;
        }
        AdRequest request = (AdRequest) this.first;
        // The adapter's cause is reported instead of the wrapper when it has one; otherwise the
        // wrapper itself is reported.
        if (exception instanceof StreamAdapterIOException) {
            Throwable origin = exception.getCause();
            if (origin != null) {
                cause = origin;
            }
        } else if (exception instanceof SocketTimeoutException) {
            String message = exception.getMessage();
            // A case-insensitive "connect" prefix on the message marks a connect timeout. Other
            // timeouts, including those with no message, become socket timeouts. Both are built
            // with the request in first.
            if (message != null && StringUtils.startsWith(message, "connect", true)) {
                exception = TimeoutExceptions.connectTimeout(request, exception);
                cause = exception;
            } else {
                exception = TimeoutExceptions.socketTimeout(request, exception);
                cause = exception;
            }
        }
        continuation.resumeWith(new FailureResult(cause));
    }

    /**
     * True when the simple view of the type is a definitely-not-null type.
     */
    @Override
    public boolean hasCapturedTypeArgument(KotlinTypeMarker type) {
        type.getClass();
        RenderableType simpleType = TypeSystemUtils.asSimpleType(type);
        return (simpleType != null ? TypeSystemUtils.asDefinitelyNotNullType(simpleType) : null) != null;
    }

    /**
     * Single-element counterpart of getArgumentListSize. A list element gets a null check before
     * its cast, so a null element throws.
     */
    @Override
    public TypeArgumentMarker getArgumentAt(TypeArgumentList arguments, int index) {
        arguments.getClass();
        if (arguments instanceof SimpleTypeMarker) {
            return TypeSystemUtils.getArgument((KotlinTypeMarker) arguments, index);
        }
        if (arguments instanceof FilteredArrayList) {
            Object argument = ((FilteredArrayList) arguments).get(index);
            argument.getClass();
            return (TypeArgumentMarker) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        TypeErrors.failWithType(Reflection.getOrCreateKotlinClass(argumentsClass), builder);
        return null;
    }

    @Override
    public RenderableType asSimpleTypeOf(ConcreteType type) {
        return TypeSystemUtils.asSimpleType(type);
    }

    /**
     * Fixed at 1 for every holder.
     */
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public boolean hasTypeArguments(TypeBase type) {
        type.getClass();
        return TypeSystemUtils.asDefinitelyNotNullType(type) != null;
    }

    /**
     * True when the lower and upper bounds have different constructors. A type that isn't flexible
     * uses the same simple type for both bounds, so it gives false.
     */
    @Override
    public boolean areDifferentTypes(KotlinTypeMarker type) {
        type.getClass();
        return !Objects2.areEqual(TypeSystemUtils.typeConstructorOf(getLowerBoundSimpleType(type)), TypeSystemUtils.typeConstructorOf(getUpperBoundSimpleType(type)));
    }

    /**
     * Kind 18: parses the WebVTT bytes from offset to offset + length. It reads the header, then
     * classifies each block as end, comment, style or cue. Style rules are collected for later
     * cues, and cues are gathered and output once input runs out.
     */
    @Override
    public void parseWebVtt(byte[] data, int offset, int length, OutputSink output, Disposable2 cueConsumer) {
        Mp4BoxReader webVttSubtitle = (Mp4BoxReader) this.first;
        // The limit is offset + length, so reading stops at the end of the given range.
        webVttSubtitle.setData(offset + length, data);
        webVttSubtitle.setPosition(offset);
        ArrayList definedStyles = new ArrayList<>();
        try {
            // A header that fails to parse becomes an IllegalArgumentException.
            WebVttHeaderParser.parseHeader(webVttSubtitle);
        } catch (ParserException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header block.
        while (!TextUtils.isEmpty(webVttSubtitle.readLine(StandardCharsets.UTF_8))) {}
        // Cues build up here until the end of input, then go with output and cueConsumer to
        // ErrorLogger3.output in one batch.
        ArrayList cueInfos = new ArrayList<>();
        while (true) {
            // Block types: 0 end of input, 1 comment, 2 style, 3 cue.
            int currentPosition = 0;
            int nextBlockType = -1;
            // A block is classified by its first line: null means end of input, "STYLE" a style
            // block, a line starting "NOTE" a comment, and anything else a cue. Every branch sets
            // a type, so this loop reads one line.
            while (nextBlockType == -1) {
                currentPosition = webVttSubtitle.position;
                String line = webVttSubtitle.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    nextBlockType = 0;
                } else if ("STYLE".equals(line)) {
                    nextBlockType = 2;
                } else if (line.startsWith("NOTE")) {
                    nextBlockType = 1;
                } else {
                    nextBlockType = 3;
                }
            }
            // Rewinds to the block's first line, so the handlers below read it again.
            webVttSubtitle.setPosition(currentPosition);
            if (nextBlockType == 0) {
                ErrorLogger3.output(new CueListWrapper(cueInfos), output, cueConsumer);
                return;
            }
            if (nextBlockType == 1) {
                // A comment is skipped up to the next empty line.
                while (!TextUtils.isEmpty(webVttSubtitle.readLine(StandardCharsets.UTF_8))) {}
                continue;
            }
            if (nextBlockType == 2) {
                // Styles are accepted only before the first cue; a style block after one fails the
                // parse.
                if (cueInfos.isEmpty()) {
                    // Consumes the "STYLE" line itself.
                    webVttSubtitle.readLine(StandardCharsets.UTF_8);
                    WebVttCueParser cssParser = (WebVttCueParser) this.second;
                    Mp4BoxReader styleInput = cssParser.buffer;
                    StringBuilder stringBuilder = cssParser.builder;
                    stringBuilder.setLength(0);
                    int styleInputPosition = webVttSubtitle.position;
                    // Finds the end of the style block at the next empty line and points
                    // styleInput at the bytes in between.
                    while (!TextUtils.isEmpty(webVttSubtitle.readLine(StandardCharsets.UTF_8))) {}
                    styleInput.setData(webVttSubtitle.position, webVttSubtitle.data);
                    styleInput.setPosition(styleInputPosition);
                    ArrayList styles = new ArrayList<>();
                    while (true) {
                        WebVttCueParser.skipWhitespace(styleInput);
                        String selector;
                        // Each rule must begin with "::cue"; anything else ends style parsing for
                        // this block.
                        if (styleInput.bytesLeft() >= 5 && "::cue".equals(styleInput.readString(5, StandardCharsets.UTF_8))) {
                            int selectorPosition = styleInput.position;
                            String selectorToken = WebVttCueParser.readToken(styleInput, stringBuilder);
                            if (selectorToken == null) {
                                selector = null;
                            } else if ("{".equals(selectorToken)) {
                                styleInput.setPosition(selectorPosition);
                                selector = "";
                            } else {
                                // For "::cue(c.loud)", the loop stops past ')', position-- steps
                                // back onto it, and the text in between is trimmed to "c.loud".
                                // The next token must then be ")", or the rule is dropped.
                                if ("(".equals(selectorToken)) {
                                    int position = styleInput.position;
                                    int limit = styleInput.limit;
                                    boolean closed = false;
                                    while (position < limit && !closed) {
                                        closed = (char) styleInput.data[position++] == ')';
                                    }
                                    position--;
                                    selector = styleInput.readString(position - styleInput.position, StandardCharsets.UTF_8).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(WebVttCueParser.readToken(styleInput, stringBuilder))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                        // A missing selector or a missing "{" ends parsing of this block. Rules
                        // already parsed are kept.
                        if (selector == null || !"{".equals(WebVttCueParser.readToken(styleInput, stringBuilder))) {
                            break;
                        }
                        WebVttStyle style = new WebVttStyle();
                        // Defaults: empty id, tag and target, no classes, no colors, and -1 for
                        // each unset numeric property.
                        style.id = "";
                        style.tag = "";
                        style.classes = Collections.EMPTY_SET;
                        style.target = "";
                        style.fontFamily = null;
                        style.hasTextColor = false;
                        style.hasBackgroundColor = false;
                        style.linethrough = -1;
                        style.textDecoration = -1;
                        style.fontWeight = -1;
                        style.fontStyle = -1;
                        style.fontSizeUnit = -1;
                        style.rubyPosition = -1;
                        style.combineUpright = false;
                        if (!selector.isEmpty()) {
                            // 91 is '['.
                            int bracketIndex = selector.indexOf(91);
                            if (bracketIndex != -1) {
                                // A bracket suffix such as [voice="A"] is matched against
                                // REGION_PATTERN, and on a match group 1 becomes the target. The
                                // suffix is cut off either way.
                                Matcher targetMatcher = WebVttCueParser.REGION_PATTERN.matcher(selector.substring(bracketIndex));
                                if (targetMatcher.matches()) {
                                    String target = targetMatcher.group(1);
                                    target.getClass();
                                    style.target = target;
                                }
                                selector = selector.substring(0, bracketIndex);
                            }
                            // Example: "v#intro.loud.red" splits into "v#intro", "loud" and "red",
                            // giving tag "v", id "intro" and classes {loud, red}.
                            String[] selectorData = selector.split("\\.", -1);
                            String selectorTarget = selectorData[0];
                            // 35 is '#'.
                            int idIndex = selectorTarget.indexOf(35);
                            if (idIndex != -1) {
                                style.tag = selectorTarget.substring(0, idIndex);
                                style.id = selectorTarget.substring(idIndex + 1);
                            } else {
                                style.tag = selectorTarget;
                            }
                            if (selectorData.length > 1) {
                                int dataLength = selectorData.length;
                                PlayerUtilsKt.checkState(dataLength <= selectorData.length);
                                String[] selectorClasses = Arrays.copyOfRange(selectorData, 1, dataLength);
                                style.classes = new HashSet<>(Arrays.asList(selectorClasses));
                            }
                        }
                        boolean blockEnded = false;
                        String token = null;
                        while (!blockEnded) {
                            int tokenPosition = styleInput.position;
                            // A null token or "}" ends the rule. Otherwise the token is put back
                            // and read again as a declaration.
                            token = WebVttCueParser.readToken(styleInput, stringBuilder);
                            blockEnded = token == null || "}".equals(token);
                            if (!blockEnded) {
                                styleInput.setPosition(tokenPosition);
                                WebVttCueParser.skipWhitespace(styleInput);
                                String property = WebVttCueParser.readPropertyName(styleInput, stringBuilder);
                                // A declaration needs a non-empty property name followed by ":".
                                // Anything else is ignored and the loop reads on.
                                if (!property.isEmpty() && ":".equals(WebVttCueParser.readToken(styleInput, stringBuilder))) {
                                    WebVttCueParser.skipWhitespace(styleInput);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    String value = null;
                                    // Value tokens are joined until ";" or "}", which is put back.
                                    // Reaching the end of input leaves value null, and the
                                    // declaration is dropped.
                                    while (true) {
                                        int valuePosition = styleInput.position;
                                        String valueToken = WebVttCueParser.readToken(styleInput, stringBuilder);
                                        if (valueToken == null) {
                                            break;
                                        }
                                        if ("}".equals(valueToken) || ";".equals(valueToken)) {
                                            styleInput.setPosition(valuePosition);
                                            value = valueBuilder.toString();
                                            break;
                                        }
                                        valueBuilder.append(valueToken);
                                    }
                                    if (value != null && !value.isEmpty()) {
                                        int valueEndPosition = styleInput.position;
                                        // The terminator is consumed, except that "}" is put back
                                        // so the outer loop sees the end of the rule.
                                        String terminator = WebVttCueParser.readToken(styleInput, stringBuilder);
                                        if (";".equals(terminator) || "}".equals(terminator)) {
                                            if ("}".equals(terminator)) {
                                                styleInput.setPosition(valueEndPosition);
                                            }
                                            if ("color".equals(property)) {
                                                style.textColor = ColorParser.parseCssColor(value, true);
                                                style.hasTextColor = true;
                                            } else if ("background-color".equals(property)) {
                                                style.backgroundColor = ColorParser.parseCssColor(value, true);
                                                style.hasBackgroundColor = true;
                                            } else if ("ruby-position".equals(property)) {
                                                if ("over".equals(value)) {
                                                    // over gives 1 and under gives 2; other values leave
                                                    // -1.
                                                    style.rubyPosition = 1;
                                                } else if ("under".equals(value)) {
                                                    style.rubyPosition = 2;
                                                }
                                            } else if ("text-combine-upright".equals(property)) {
                                                // "all", or any value starting with "digits", turns
                                                // combining on; any other value turns it off.
                                                style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                            } else if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    style.textDecoration = 1;
                                                }
                                            } else if ("font-family".equals(property)) {
                                                style.fontFamily = TypeUtils.toLowerInvariant(value);
                                            } else if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    style.fontWeight = 1;
                                                }
                                            } else if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    style.fontStyle = 1;
                                                }
                                            } else if ("font-size".equals(property)) {
                                                // Example: "1.5EM" lowercases to "1.5em"; unit group
                                                // "em" sets the unit to 2 and size group "1.5" sets
                                                // the size to 1.5.
                                                Matcher matcher = WebVttCueParser.FONT_SIZE_PATTERN.matcher(TypeUtils.toLowerInvariant(value));
                                                if (!matcher.matches()) {
                                                    Log3.warn("Invalid font-size: '" + value + "'.");
                                                } else {
                                                    String unit = matcher.group(2);
                                                    unit.getClass();
                                                    switch (unit) {
                                                        case "%":
                                                            style.fontSizeUnit = 3;
                                                            break;
                                                        case "em":
                                                            style.fontSizeUnit = 2;
                                                            break;
                                                        case "px":
                                                            style.fontSizeUnit = 1;
                                                            break;
                                                        default:
                                                            io.sentry.f.a();
                                                            return;
                                                    }
                                                    String size = matcher.group(1);
                                                    size.getClass();
                                                    style.fontSize = Float.parseFloat(size);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A rule is kept only when it ended with "}". A rule cut off by the end of
                        // input is discarded.
                        if ("}".equals(token)) {
                            styles.add(style);
                        }
                    }
                    // Every rule from this block becomes available to the cues that follow.
                    definedStyles.addAll(styles);
                    continue;
                }
                MultiAdapter.throwIllegalArgumentMessage("A style block was found after the first cue.");
                return;
            }
            if (nextBlockType == 3) {
                // A cue's first line is either its timing line, giving a cue with no id, or its
                // id, in which case the next line must be the timing line. A cue with neither is
                // skipped.
                String line = webVttSubtitle.readLine(StandardCharsets.UTF_8);
                WebVttCueInfo cueInfo;
                if (line == null) {
                    cueInfo = null;
                } else {
                    Pattern timingPattern = WebVttCueInfoParser.TIMING_PATTERN;
                    Matcher matcher = timingPattern.matcher(line);
                    if (matcher.matches()) {
                        cueInfo = WebVttCueInfoParser.parseCueInfo(null, matcher, webVttSubtitle, definedStyles);
                    } else {
                        cueInfo = null;
                        String timingLine = webVttSubtitle.readLine(StandardCharsets.UTF_8);
                        if (timingLine != null) {
                            Matcher timingMatcher = timingPattern.matcher(timingLine);
                            if (timingMatcher.matches()) {
                                cueInfo = WebVttCueInfoParser.parseCueInfo(line.trim(), timingMatcher, webVttSubtitle, definedStyles);
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo);
                }
            }
        }
    }

    /**
     * Points the buffer in second at Util.HEADER_BYTES, with the limit at the array's full length.
     */
    @Override
    public void writeWebVttHeader() {
        Mp4BoxReader buffer = (Mp4BoxReader) this.second;
        byte[] header = Util.HEADER_BYTES;
        buffer.setData(header.length, header);
    }

    @Override
    public boolean isMarkedNullable(KotlinTypeMarker type) {
        return TypeSystemUtils.isMarkedNullable(type);
    }

    @Override
    public RenderableType lowerBound(ArgumentSource type) {
        return TypeSystemUtils.lowerBound(type);
    }

    @Override
    public RenderableType upperBound(ArgumentSource type) {
        return TypeSystemUtils.upperBound(type);
    }

    @Override
    public RenderableType makeNullable(TypeBase type) {
        return TypeSystemUtils.setNullability(type, true);
    }

    /**
     * General constructor that stores both values as given.
     */
    public TypedHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Stores the two values in reverse order.
    public TypedHolder(Object second, Object first, boolean swapped, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 25: registers a HolderCallback that keeps this holder on the task. First is set to an
     * empty set only after the registration.
     */
    public TypedHolder(KeyHolder task, ComponentHolder provider) {
        kind = 25;
        this.second = provider;
        task.addOnCompleteListener(new HolderCallback(this));
        first = new HashSet<>();
    }

    /**
     * A null image leaves first null.
     */
    public TypedHolder(WebImage image) {
        kind = 28;
        first = image == null ? null : image.b;
    }

    /**
     * Kind 16 view switcher: first maps each state to its views, and second holds the visible
     * states. Both must be non-empty, and the starting visibility is applied at once.
     */
    public TypedHolder(Set visibleStates, Map views) {
        kind = 16;
        this.first = views;
        this.second = visibleStates;
        if (views.isEmpty() || ((Collection) visibleStates).isEmpty()) {
            MultiAdapter.throwIllegalStateMessage("ViewSwitcher wrong constructor params");
            // throw null runs only if the report returns, and then throws NullPointerException.
            throw null;
        }
        applyVisibility(visibleStates);
    }

    /**
     * Kind 5: the map may be null, which skips the map check in areVisibilityEquivalent, but the
     * equivalence must not be.
     */
    public TypedHolder(HashMap matchingConstructors, ItemEquivalence equivalence) {
        kind = 5;
        equivalence.getClass();
        this.first = matchingConstructors;
        this.second = equivalence;
    }

    /**
     * Kind 17: a null name throws at once. Params may be empty, which leaves a trailing space in
     * toString.
     */
    public TypedHolder(String name, ArrayList params) {
        kind = 17;
        name.getClass();
        this.first = name;
        this.second = params;
    }

    /**
     * Kind 11 records the creating thread, so getValue returns the value only on that thread.
     */
    public TypedHolder(Object value) {
        kind = 11;
        this.first = value;
        second = Thread.currentThread();
    }

    /**
     * Shows one starting state. States whose view is null get no entry, so applyVisibility never
     * reaches them.
     */
    public TypedHolder(Map views, Enum visibleState) {
        this(PlayerUtilsKt.singletonSet(visibleState), groupViews(views));
    }

    /**
     * Puts each non-null view into its own one-element set, keyed by its state.
     */
    private static HashMap groupViews(Map views) {
        HashMap viewSets = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) views.entrySet()) {
            Enum state = (Enum) entry.getKey();
            View view = (View) entry.getValue();
            if (view != null) {
                HashSet viewSet = new HashSet<>();
                viewSet.add(view);
                viewSets.put(state, viewSet);
            }
        }
        return viewSets;
    }

    /**
     * Kind 4: the request must be non-null, since resumeWithFailure builds timeout errors from it.
     */
    public TypedHolder(AdRequest request, CancellableContinuation continuation) {
        kind = 4;
        request.getClass();
        this.first = request;
        this.second = continuation;
    }

    /**
     * Kind 0: looks up a declared method named "i" that takes two strings. Second stays null when
     * the lookup throws, and log then uses the writer.
     */
    public TypedHolder(Class type, TaggedHolder2 value) {
        kind = 0;
        this.first = value;
        Method method = null;
        try {
            method = type.getDeclaredMethod("i", String.class, String.class);
        } catch (Throwable e) {
            // Without the method, logging falls back to the writer.
        }
        this.second = method;
    }

    /**
     * Kind 7: the adjuster converts the raw clock values in seekPosition, and second is that
     * method's peek buffer.
     */
    public TypedHolder(TimestampAdjuster timestampAdjuster) {
        kind = 7;
        this.first = timestampAdjuster;
        second = new Mp4BoxReader();
    }

    /**
     * Kind 9: a null keyset name is rejected. First holds an editor for the named preferences
     * file, opened with mode 0 (private to the app), or for the default preferences when no file
     * name is given.
     */
    public TypedHolder(Context context, String keysetName, String sharedPrefFileName) {
        kind = 9;
        if (keysetName == null) {
            MultiAdapter.throwIllegalArgumentMessage("keysetName cannot be null");
            throw null;
        }
        this.second = keysetName;
        Context applicationContext = context.getApplicationContext();
        if (sharedPrefFileName == null) {
            first = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            first = applicationContext.getSharedPreferences(sharedPrefFileName, 0).edit();
        }
    }

    /**
     * Kind 12: splitToList reads the delimiter from second, and first holds NoDelimiter.EMPTY.
     */
    public TypedHolder(Delimiter delimiter) {
        kind = 12;
        NoDelimiter strategy = NoDelimiter.EMPTY;
        this.second = delimiter;
        first = strategy;
    }

    /**
     * Kind 3: first holds the copy made by ListCopies.copyOf, and slots is stored as passed.
     */
    public TypedHolder(CommandButtonList buttons, int[] slots) {
        kind = 3;
        first = ListCopies.copyOf(buttons);
        this.second = slots;
    }

    /**
     * Stores one value and leaves second null.
     */
    public TypedHolder(Object value, byte kind) {
        this.kind = kind;
        first = value;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(e),
     * although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
